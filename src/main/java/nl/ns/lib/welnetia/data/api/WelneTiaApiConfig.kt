/*
 * Builds the Retrofit service for the Places gateway. The environment picks the base URL, the
 * caller's OkHttpClient carries the requests, and kotlinx JSON converts the bodies. The top-level
 * function only forwards to the object.
 */
package nl.ns.lib.welnetia.data.api

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object WelneTiaApiConfig {
    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): WelneTiaApiService {
        // Skips response fields the models do not declare instead of failing the decode.
        val json = Json { ignoreUnknownKeys = true }
        val contentType = "application/json".toMediaType()
        val retrofit = Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.Places))
            .client(client)
            .addConverterFactory(
                json.asConverterFactory(contentType)
            )
            .build()
        return retrofit.create(WelneTiaApiService::class.java)
    }
}

fun createWelneTiaApiService(environment: Environment, okHttpClient: OkHttpClient): WelneTiaApiService =
    WelneTiaApiConfig.create(environment, okHttpClient)
