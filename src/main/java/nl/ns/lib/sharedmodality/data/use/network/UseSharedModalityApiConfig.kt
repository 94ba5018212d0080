/*
 * Builds the Retrofit service for the Maas API of a given environment, using the caller's
 * OkHttpClient and a kotlinx JSON converter.
 */
package nl.ns.lib.sharedmodality.data.use.network

import kotlinx.serialization.json.Json

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object UseSharedModalityApiConfig {

    private fun Environment.baseUrl() =
        this.baseUrl(Api.Maas)

    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): UseSharedModalityApiService {
        val json = Json {
            // Polymorphic types are chosen by a "type" field in the JSON.
            classDiscriminator = "type"
            // Unknown keys are skipped, and nulls or unknown enum values fall back to defaults, so
            // new server fields don't break parsing.
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
        val contentType = "application/json".toMediaType()

        val retrofit = Retrofit.Builder()
            .baseUrl(environment.baseUrl())
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()

        return retrofit.create(UseSharedModalityApiService::class.java)
    }
}
