/*
 * Builds the Retrofit client for the trip-details endpoint. A lenient kotlinx JSON instance
 * becomes the converter, and the base URL comes from the given environment's Planner API.
 */
package nl.ns.lib.tripdetails.data.api.config

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.tripdetails.data.api.TripDetailsApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object TripDetailsApiConfig {
    private fun configureJson(json: JsonBuilder) {
        // Unknown JSON fields are skipped instead of failing decoding, so extra server fields
        // don't break parsing.
        json.ignoreUnknownKeys = true
        // A null or unknown enum value falls back to the property's default, where the property
        // has one.
        json.coerceInputValues = true
    }

    @JvmStatic
    fun create(
        environment: Environment,
        client: OkHttpClient
    ): TripDetailsApiService {
        val json = Json { configureJson(this) }

        val baseUrl = environment.baseUrl(Api.Planner)
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(TripDetailsApiService::class.java)
    }
}
