/*
 * Builds the tickets API Retrofit client for an environment, decoding JSON with kotlinx
 * serialization.
 */
package nl.ns.lib.buytickets.data.api

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal fun createBuyTicketsApiService(environment: Environment, client: OkHttpClient): BuyTicketsApiService {
    // Both branches end in "tickets-api/": a Dynamic root "g" gives "g/tickets-api/", and the
    // other environments use their gateway URL.
    val baseUrl = when (environment) {
        is Environment.Dynamic -> environment.apiBaseUrl(Api.Tickets.path)
        else -> environment.baseUrl(Api.Tickets)
    }
    // A fresh Json per call; unknown response fields are skipped.
    val json = Json {
        ignoreUnknownKeys = true
    }
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(BuyTicketsApiService::class.java)
}
