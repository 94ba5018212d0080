/*
 * Builds the Retrofit service for revealing a modality on the Maas base URL, with a lenient
 * kotlinx JSON converter and the given client.
 */
package nl.ns.lib.sharedmodality.data.reveal

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object RevealModalityApiConfig {

    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): RevealModalityApiService {
        val json = Json { ignoreUnknownKeys = true }
        // Nothing is cached, so each call returns a new service.
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Maas))
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(RevealModalityApiService::class.java)
    }
}
