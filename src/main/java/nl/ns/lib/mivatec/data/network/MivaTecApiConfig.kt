/*
 * Builds the MivaTec Retrofit service on the planner API host, with a JSON configuration shared by
 * all calls.
 */
package nl.ns.lib.mivatec.data.network

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal object MivaTecApiConfig {
    /**
     * Created once with the object and reused for every service built here.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        // Turns a JSON null for a non-null field that has a default, or an unknown enum value,
        // into that default instead of failing the decode.
        coerceInputValues = true
    }

    /**
     * Each call builds a new Retrofit and service around the given client.
     */
    fun create(environment: Environment, client: OkHttpClient): MivaTecApiService =
        Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Planner))
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(MivaTecApiService::class.java)
}
