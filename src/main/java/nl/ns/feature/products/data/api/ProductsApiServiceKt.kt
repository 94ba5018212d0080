/*
 * Builds the Retrofit catalogue service. It chooses a base URL by environment and adds a
 * compatibility-version interceptor to a derived OkHttp client. Responses are decoded as JSON with
 * kotlinx.serialization.
 */
@file:JvmName("ProductsApiServiceKt")

package nl.ns.feature.products.data.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.okhttp.addLoggableInterceptors
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@OptIn(ExperimentalSerializationApi::class)
fun createProductsApiService(environment: Environment, client: OkHttpClient): ProductsApiService {
    // Dynamic environments build the URL from an explicit path. Every other environment resolves
    // it through Api.Catalogue.
    val baseUrl = when (environment) {
        is Environment.Dynamic -> environment.apiBaseUrl("/catalogue-api/")
        else -> environment.baseUrl(Api.Catalogue)
    }
    // newBuilder derives a separate client, so the caller's client gains no interceptor.
    val jsonClient = client.newBuilder()
        .addLoggableInterceptors(
            ProductsCompatibilityVersionInterceptor(),
        ).build()
    val contentType = "application/json".toMediaType()
    val json = Json {
        // Response fields absent from the models are skipped rather than failing decoding.
        ignoreUnknownKeys = true
    }
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(jsonClient)
        .addConverterFactory(
            json.asConverterFactory(
                contentType,
            ),
        ).build()
        .create(ProductsApiService::class.java)
}
