/*
 * Builds the feedback Retrofit service with a kotlinx JSON converter, and picks the base URL per
 * environment.
 */
package nl.ns.framework.feedback

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Shared by every service built here; unknown JSON fields are skipped instead of failing the
 * parse.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * The feedback API of [environment]; a dynamic environment serves it under "/feedback/".
 */
fun createFeedbackApiService(environment: Environment, client: OkHttpClient): FeedbackApiService =
    Retrofit.Builder()
        .baseUrl(feedbackBaseUrl(environment))
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(FeedbackApiService::class.java)

/**
 * Every URL ends in "/feedback/", so relative endpoint paths are appended after it.
 */
private fun feedbackBaseUrl(environment: Environment): String = when (environment) {
    Environment.Production -> "https://gateway.example/feedback/"
    Environment.Acceptance -> "https://gateway-acc.example/feedback/"
    is Environment.Dynamic -> environment.apiBaseUrl("/feedback/")
}
