/*
 * Builds the push API Retrofit client for an environment, decoding JSON with one shared kotlinx
 * Json instance.
 */
package nl.ns.framework.pushmessaging.pushapi

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Created once and reused by every client built here; unknown response fields are skipped rather
 * than failing decoding.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * The push API of [environment]; a dynamic environment serves it under "/push/".
 */
internal fun getPushApiService(environment: Environment, client: OkHttpClient): PushApiService =
    Retrofit.Builder()
        .baseUrl(pushApiBaseUrl(environment))
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(PushApiService::class.java)

/**
 * Production and Acceptance use dedicated push hosts rather than the API gateway; Test, being a
 * Dynamic, gets its gateway root followed by "push/".
 */
internal fun pushApiBaseUrl(environment: Environment): String = when (environment) {
    Environment.Production -> "https://push.mobilelab.example/"
    Environment.Acceptance -> "https://push-acc.mobilelab.example/"
    is Environment.Dynamic -> environment.apiBaseUrl("/push/")
}
