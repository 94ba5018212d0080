package nl.ns.lib.remotepreference.data.customerapi

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The preference endpoints of the customer API on the environment's gateway.
 */
internal fun createRemotePreferenceService(environment: Environment, okHttpClient: OkHttpClient): CustomerPreferenceApiService =
    Retrofit.Builder()
        .baseUrl(environment.baseUrl(Api.Customer))
        .client(okHttpClient)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(CustomerPreferenceApiService::class.java)
