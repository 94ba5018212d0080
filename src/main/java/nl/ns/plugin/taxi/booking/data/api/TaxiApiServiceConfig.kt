package nl.ns.plugin.taxi.booking.data.api

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The taxi booking API of the mobility gateway on this environment, called through [okHttpClient].
 */
internal fun Environment.createTaxiApiService(okHttpClient: OkHttpClient): TaxiApiService =
    Retrofit.Builder()
        .baseUrl(baseUrl(Api.Maas))
        .client(okHttpClient)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(TaxiApiService::class.java)
