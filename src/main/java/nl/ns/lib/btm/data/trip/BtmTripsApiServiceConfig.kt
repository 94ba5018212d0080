/*
 * Creates the BTM trips Retrofit client with Gson; each call builds a fresh Gson and Retrofit.
 */
package nl.ns.lib.btm.data.trip

import com.google.gson.GsonBuilder
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.btm.data.trip.response.GeometryDeserializer
import nl.ns.lib.btm.data.trip.response.GeometryResponse
import nl.ns.lib.btm.getBtmBaseUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The trips client on the environment's BTM host; trip geometries are read by [GeometryDeserializer].
 */
internal fun createBtmTripsApiService(environment: Environment, client: OkHttpClient): BtmTripsApiService {
    // Only GeometryResponse gets a custom adapter; every other type uses Gson's reflective
    // defaults.
    val gson = GsonBuilder()
        .registerTypeAdapter(GeometryResponse::class.java, GeometryDeserializer())
        .create()
    return Retrofit.Builder()
        .baseUrl(environment.getBtmBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(BtmTripsApiService::class.java)
}
