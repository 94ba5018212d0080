/*
 * Creates the Retrofit service for OvFietsApiService with the given client and a kotlinx JSON
 * converter; OvFietsApi chooses the base URL for the environment.
 */
package nl.ns.lib.ovfiets.data.network

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal fun getOvFietsApiService(environment: Environment, client: OkHttpClient): OvFietsApiService {
    // Unknown response fields are skipped instead of failing the decode.
    val json = Json {
        ignoreUnknownKeys = true
    }
    return Retrofit.Builder()
        .baseUrl(OvFietsApi.getBaseUrl(environment))
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(OvFietsApiService::class.java)
}
