package nl.ns.lib.btm.data.stops.remote

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.btm.getBtmBaseUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The stops client on the environment's BTM host; unknown response fields are skipped.
 */
internal fun createBtmStopsService(environment: Environment, client: OkHttpClient): BtmStopsService =
    Retrofit.Builder()
        .baseUrl(environment.getBtmBaseUrl())
        .client(client)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(BtmStopsService::class.java)
