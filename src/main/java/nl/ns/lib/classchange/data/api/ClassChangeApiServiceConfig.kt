/*
 * Builds the class change Retrofit service on the Customer gateway base URL, with a JSON converter
 * that ignores keys it does not know. The consumer and business factories share this builder, and
 * the only difference is the OkHttpClient passed in. Each call builds a new Retrofit and Json
 * instance.
 */
package nl.ns.lib.classchange.data.api

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * With ignoreUnknownKeys, fields in a response that the models do not declare are skipped instead
 * of failing the decoding.
 */
private fun Environment.classChangeApiService(okHttpClient: OkHttpClient): ClassChangeApiService =
    Retrofit.Builder()
        .baseUrl(baseUrl(Api.Customer))
        .client(okHttpClient)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ClassChangeApiService::class.java)

/**
 * The class change API on this environment, called with the consumer's authentication.
 */
internal fun Environment.createClassChangeApiService(okHttpClient: OkHttpClient): ClassChangeApiService =
    classChangeApiService(okHttpClient)

/**
 * The same API called with a business account's authentication.
 */
internal fun Environment.createBusinessClassChangeApiService(okHttpClient: OkHttpClient): ClassChangeApiService =
    classChangeApiService(okHttpClient)
