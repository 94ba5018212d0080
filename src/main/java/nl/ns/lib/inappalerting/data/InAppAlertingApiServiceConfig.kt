/*
 * Creates the Retrofit client for in-app alerting. The host is chosen from the environment. The
 * caller's OkHttp client is used, so its interceptors apply to every request. JSON is decoded with
 * kotlinx serialization.
 */
package nl.ns.lib.inappalerting.data

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the communication service client on the environment's host; unknown response fields are
 * skipped.
 */
internal fun getInAppAlertingApiService(environment: Environment, okHttpClient: OkHttpClient): InAppAlertingApiService {
    // The when has no else, so a new Environment subtype will not compile until it is handled
    // here. A Dynamic environment derives its URL from its own API base plus the
    // communication-service path.
    val baseUrl = when (environment) {
        Environment.Production -> "https://communication-service.transit-app.example"
        Environment.Acceptance -> "https://communication-service-acc.transit-app.example"
        is Environment.Dynamic -> environment.apiBaseUrl("/communication-service/")
    }
    // A new Retrofit and Json instance is built on each call. Ignoring unknown keys lets the
    // backend add response fields without breaking decoding.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(InAppAlertingApiService::class.java)
}
