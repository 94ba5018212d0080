/*
 * Builds Retrofit services for the customer API. Each call creates a new Retrofit instance pointed
 * at the environment's customer base URL, using the given OkHttp client and a kotlinx JSON
 * converter. The JSON setup registers a contextual serializer for date4j DateTime, reads
 * polymorphic types from a "type" field and skips unknown response keys.
 */
package nl.ns.lib.mijnns.data.customerapi

import hirondelle.date4j.DateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import nl.ns.framework.datetime.legacy.impl.adapters.DateTimeSerializer
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object CustomerApiApiPortalConfig {

    private fun createRetrofit(environment: Environment, client: OkHttpClient): Retrofit {
        fun configureJson(json: JsonBuilder, module: SerializersModule) {
            json.serializersModule = module
            json.classDiscriminator = "type"
            // Without this setting, any field the server sends that the models lack would make
            // decoding fail.
            json.ignoreUnknownKeys = true
        }

        val module = SerializersModule {
            contextual(DateTime::class, DateTimeSerializer)
        }

        val json = Json { configureJson(this, module) }
        val contentType = "application/json".toMediaType()

        return retrofit2.Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Customer))
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }

    /**
     * serviceType must be a Retrofit interface, because create throws for other classes.
     */
    fun <T> createApiPortalService(
        environment: Environment,
        client: OkHttpClient,
        serviceType: Class<T>
    ): T =
        createRetrofit(environment = environment, client = client).create(serviceType)
}
