/*
 * Builds a VersionRulesApiService for a given environment by picking its base URL, pairing it with
 * the supplied OkHttp client and a lenient JSON converter, and letting Retrofit generate the
 * implementation. The relative path "android.json" resolves against that base URL.
 */
package nl.ns.lib.versioncheck.data.api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Extra fields in the response are skipped instead of failing the decoding.
 */
private fun JsonBuilder.configureJson() {
    ignoreUnknownKeys = true
}

/**
 * Each fixed base URL ends in a slash, which Retrofit requires of a base URL; dynamic environments
 * build theirs from the given path.
 */
private fun baseUrlFor(environment: Environment): String = when (environment) {
    Environment.Production -> "https://version-info.prod.example/"
    Environment.Acceptance -> "https://version-info.acc.example/"
    Environment.Test -> "https://version-info.test.example/"
    is Environment.Dynamic -> environment.apiBaseUrl("supportedAppVersions/")
}

internal fun create(client: OkHttpClient, environment: Environment): VersionRulesApiService {
    val json = Json { configureJson() }

    val baseUrl = baseUrlFor(environment)

    val contentType = "application/json".toMediaType()

    val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory(contentType))
        .build()

    return retrofit.create(VersionRulesApiService::class.java)
}
