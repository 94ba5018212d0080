/*
 * Builds the Retrofit proxy for the track-coordinates service by combining the given base URL and
 * OkHttp client with a kotlinx.serialization JSON converter for application/json bodies.
 */
package nl.ns.lib.trackcoordinates.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Configuration for create the Retrofit API for fetching Track Coordinates features.
 */
internal object TrackCoordinatesApiConfig {
    private fun JsonBuilder.configureJson() {
        // Lets responses carry fields that the model classes do not declare without failing
        // deserialization.
        ignoreUnknownKeys = true
    }

    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): TrackCoordinatesApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(
                Json {
                    configureJson()
                }.asConverterFactory("application/json".toMediaType()),
            )
            .build()
            .create(TrackCoordinatesApiService::class.java)
}
