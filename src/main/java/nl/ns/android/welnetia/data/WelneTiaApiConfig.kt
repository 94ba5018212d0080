/*
 * Builds a Retrofit implementation of WelneTiaApiService that sends requests through the given
 * OkHttp client and decodes JSON bodies with kotlinx.serialization.
 */
package nl.ns.android.welnetia.data

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory
import kotlinx.serialization.json.Json
import nl.ns.welnetia.data.api.WelneTiaApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object WelneTiaApiConfig {

    @JvmStatic
    fun create(baseUrl: String, client: OkHttpClient): WelneTiaApiService {
        // Ignoring unknown keys lets responses carry fields the models lack without failing
        // decoding.
        val json = Json { ignoreUnknownKeys = true }
        val contentType = "application/json".toMediaType()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(KotlinSerializationConverterFactory.create(json, contentType))
            .build()
            .create(WelneTiaApiService::class.java)
    }
}
