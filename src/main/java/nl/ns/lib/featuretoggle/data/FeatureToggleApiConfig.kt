/*
 * Builds the Retrofit client for the feature toggle API, using the given base URL and OkHttp
 * client and decoding JSON bodies with kotlinx.serialization.
 */
package nl.ns.lib.featuretoggle.data

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal object FeatureToggleApiConfig {

    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): FeatureToggleApiService {
        // Unknown keys in responses are skipped, so extra server fields do not make decoding fail.
        val json = Json {
            ignoreUnknownKeys = true
        }
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(FeatureToggleApiService::class.java)
    }
}
