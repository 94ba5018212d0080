/*
 * Builds the Retrofit service for the homepage API by picking the base URL for the environment,
 * decoding JSON leniently with kotlinx serialization and sending requests through the given OkHttp
 * client.
 */
package nl.ns.lib.homepage.data

import kotlinx.serialization.json.Json

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Fixed environments use their stored homepage base URL, while a dynamic environment builds one
 * from the homepage API path.
 */
private fun resolveBaseUrl(environment: Environment): String = when (environment) {
    Environment.Test, Environment.Acceptance, Environment.Production -> environment.baseUrl(Api.Homepage)
    is Environment.Dynamic -> environment.apiBaseUrl(Api.Homepage.path)
}

fun createHomepageApiService(
    environment: Environment,
    client: OkHttpClient,
): HomepageApiService {
    val json = Json {
        // Response fields without a matching property are skipped instead of failing decoding.
        ignoreUnknownKeys = true
        // A null or unknown enum value for a non-null property that has a default takes that
        // default.
        coerceInputValues = true
    }
    return Retrofit.Builder()
        .baseUrl(resolveBaseUrl(environment))
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(HomepageApiService::class.java)
}
