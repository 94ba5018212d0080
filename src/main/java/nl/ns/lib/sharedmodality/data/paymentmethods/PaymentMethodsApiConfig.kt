/*
 * Builds the Retrofit service for the payment-methods endpoint by pairing a configured kotlinx
 * Json converter with the caller's OkHttpClient and the Modality base URL for the given
 * environment.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object PaymentMethodsApiConfig {
    private fun configureJson(builder: JsonBuilder) {
        // Polymorphic JSON names its concrete subtype in a "type" field.
        builder.classDiscriminator = "type"
        // Fields the server adds but the models lack are skipped instead of making decoding throw
        // a SerializationException.
        builder.ignoreUnknownKeys = true
    }

    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): PaymentMethodsApiService {
        val json = Json { configureJson(this) }
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Modality))
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(PaymentMethodsApiService::class.java)
    }
}
