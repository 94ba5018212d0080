/*
 * Creates the consumer and business co-travel discount services from one shared Retrofit setup.
 * The base URL depends on the environment, and the JSON converter ignores unknown keys.
 */
package nl.ns.lib.cotraveldiscount.data.api

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Each call builds a new Retrofit and creates the consumer interface from it.
 */
internal fun createCoTravelDiscountApiService(environment: Environment, client: OkHttpClient): CoTravelDiscountApiService =
    createCoTravelDiscountRetrofit(environment, client).create(CoTravelDiscountApiService::class.java)

/**
 * Has the same setup as the consumer service, but creates the business interface.
 */
internal fun createCoTravelDiscountBusinessApiService(environment: Environment, client: OkHttpClient): CoTravelDiscountBusinessApiService =
    createCoTravelDiscountRetrofit(environment, client).create(CoTravelDiscountBusinessApiService::class.java)

/**
 * The client carries the consumer or business authorization.
 */
private fun createCoTravelDiscountRetrofit(environment: Environment, client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl(determineCoTravelDiscountApiBaseUrl(environment))
        .client(client)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
