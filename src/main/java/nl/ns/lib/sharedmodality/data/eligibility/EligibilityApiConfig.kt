/*
 * Builds the Retrofit client for the eligibility endpoints. The base URL comes from the given
 * environment. The given OkHttp client carries the requests. JSON bodies are converted with
 * kotlinx.serialization, so callers get a ready EligibilityApiService.
 */
package nl.ns.lib.sharedmodality.data.eligibility

import kotlin.jvm.JvmStatic

import kotlinx.serialization.json.Json

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object EligibilityApiConfig {
    private fun resolveBaseUrl(environment: Environment): String =
        environment.baseUrl(Api.Maas)

    @JvmStatic
    fun create(
        environment: Environment,
        client: OkHttpClient
    ): EligibilityApiService {
        // Polymorphic JSON reads its subtype from a "type" field. Fields the response models don't
        // declare are ignored, so extra server fields don't fail parsing.
        val json = Json {
            classDiscriminator = "type"
            ignoreUnknownKeys = true
        }
        val contentType = "application/json".toMediaType()

        // The base URL must be set before build(), or Retrofit throws.
        return Retrofit.Builder()
            .baseUrl(resolveBaseUrl(environment))
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(EligibilityApiService::class.java)
    }
}
