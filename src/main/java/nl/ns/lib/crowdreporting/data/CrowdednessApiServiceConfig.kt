/*
 * Builds the CrowdednessApiService from a caller-supplied OkHttpClient and base URL. Request
 * bodies are encoded as application/json with kotlinx.serialization.
 */
package nl.ns.lib.crowdreporting.data

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object CrowdednessApiServiceConfig {
    /**
     * Lets Java call create directly on the class instead of through INSTANCE.
     */
    @JvmStatic
    fun create(client: OkHttpClient, baseUrl: String): CrowdednessApiService =
        with("application/json".toMediaType()) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(Json.asConverterFactory(this))
                .build()
                .create(CrowdednessApiService::class.java)
        }
}
