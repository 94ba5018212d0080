/*
 * Builds the Retrofit client for the in-app alerting API by choosing a base URL for the given
 * environment, setting up a lenient kotlinx JSON converter and attaching the caller's OkHttp
 * client.
 */
package nl.ns.android.inappalerting

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.inappalerting.data.InAppAlertingApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object InAppAlertingApiConfig {

    /**
     * Unknown keys in responses are skipped rather than failing decoding, so extra server fields
     * do not break parsing.
     */
    private val configureJson: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
    }

    internal fun create(environment: Environment, client: OkHttpClient): InAppAlertingApi {
        // Dynamic environments build their URL from their own base plus the service path; the
        // fixed environments use hardcoded hosts.
        val baseUrl = when (environment) {
            Environment.Production -> "https://communication-service.transit-app.example"
            Environment.Acceptance -> "https://communication-service-acc.transit-app.example"
            is Environment.Dynamic -> environment.apiBaseUrl("/communication-service/")
        }

        val json = Json {
            configureJson()
        }

        val contentType = "application/json".toMediaType()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(InAppAlertingApi::class.java)
    }
}
