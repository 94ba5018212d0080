/*
 * Builds the Retrofit client for the zones API. create takes its base URL from the Maas gateway of
 * the given environment, uses the caller's OkHttpClient, and adds a kotlinx JSON converter set up
 * by configureJson.
 */
package nl.ns.lib.sharedmodality.data.zones

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object ZonesApiConfig {

    private fun configureJson(builder: JsonBuilder) {
        // Polymorphic payloads name their subtype in a "type" field. Unknown keys are skipped, so
        // extra server fields do not fail decoding.
        builder.classDiscriminator = "type"
        builder.ignoreUnknownKeys = true
    }

    private fun Environment.resolveBaseUrl(): String = this.baseUrl(Api.Maas)

    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): ZonesApiService {
        val json = Json {
            configureJson(this)
        }
        val contentType = "application/json".toMediaType()

        val retrofit = Retrofit.Builder()
            .baseUrl(environment.resolveBaseUrl())
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()

        return retrofit.create(ZonesApiService::class.java)
    }
}
