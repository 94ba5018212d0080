/*
 * Builds the Retrofit services for the co-travel discount API. Both services share one builder
 * with the environment's base URL and a kotlinx JSON converter. They differ only in the service
 * interface and in the OkHttpClient the caller passes in.
 */
@file:JvmName("DiscountApiServiceKt")

package nl.ns.plugin.cotraveldiscount.data

import kotlinx.serialization.json.Json
import nl.ns.lib.cotraveldiscount.data.api.determineCoTravelDiscountApiBaseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Unknown response fields are skipped, so new server fields do not break decoding.
 */
private val discountJson = Json { ignoreUnknownKeys = true }

/**
 * A new Retrofit instance is built on every call. The base URL comes from
 * determineCoTravelDiscountApiBaseUrl for the given environment, and Retrofit rejects a base URL
 * that does not end in a slash.
 */
private fun createDiscountRetrofit(environment: Environment, client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl(determineCoTravelDiscountApiBaseUrl(environment))
        .client(client)
        .addConverterFactory(discountJson.asConverterFactory("application/json".toMediaType()))
        .build()

/**
 * The client decides the authentication: the consumer client for this service.
 */
internal fun createConsumerDiscountApiService(environment: Environment, client: OkHttpClient): UseCoTravelDiscountService =
    createDiscountRetrofit(environment, client).create(UseCoTravelDiscountService::class.java)

/**
 * The client decides the authentication: the business client for this service.
 */
internal fun createBusinessDiscountApiService(environment: Environment, client: OkHttpClient): UseCoTravelDiscountBusinessService =
    createDiscountRetrofit(environment, client).create(UseCoTravelDiscountBusinessService::class.java)
