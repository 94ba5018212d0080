/*
 * Builds the trip details Retrofit service on the planner host, with the same JSON settings as
 * MivaTecApiConfig.
 */
package nl.ns.lib.mivatec.data.trip

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal object TripDetailsApiConfig {
    /**
     * Created once and reused for every service built by this object.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        // Nulls for fields with defaults, and unknown enum values, fall back to those defaults
        // instead of failing.
        coerceInputValues = true
    }

    /**
     * Each call builds a new Retrofit, with the caller's client.
     */
    fun create(environment: Environment, client: OkHttpClient): GetTripApiService =
        Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Planner))
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(GetTripApiService::class.java)
}
