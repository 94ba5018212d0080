/*
 * Builds the Retrofit PushApiService for a given base URL and OkHttp client, decoding JSON bodies
 * with kotlinx.serialization.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object PushApiConfig {
    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): PushApiService {
        val json = Json { configureJson(this) }

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(PushApiService::class.java)
    }

    private fun configureJson(builder: JsonBuilder) {
        // Unknown response fields are skipped instead of failing decoding, so extra server fields
        // don't break parsing.
        builder.ignoreUnknownKeys = true
    }
}
