/*
 * Builds the analytics Retrofit API for the given environment and client.
 */
package nl.ns.lib.nsanalytics.data

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal object NsAnalyticsApiConfig {

    fun createNsAnalyticsApi(client: OkHttpClient, environment: Environment): NsAnalyticsApi {
        // Covers every Environment with no else. Production and acceptance have fixed hosts; a
        // Dynamic environment uses an analytics path on its own API base.
        val baseUrl = when (environment) {
            Environment.Production -> "https://analytics.transit-app.example/"
            Environment.Acceptance -> "https://analytics-acc.transit-app.example/"
            is Environment.Dynamic -> environment.apiBaseUrl("/ns-analytics/")
        }
        // A new Retrofit and Json on each call. Unknown response keys are ignored.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(NsAnalyticsApi::class.java)
    }
}
