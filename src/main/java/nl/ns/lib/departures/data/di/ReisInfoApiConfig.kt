/*
 * Builds the Retrofit client for the ReisInformatie API. It uses a Gson that applies
 * DepartureArrivalSerializerGsonAdapter to every ZonedDateTime field, and the caller supplies the
 * environment and OkHttp client.
 */
package nl.ns.lib.departures.data.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.ZonedDateTime
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.departures.data.api.info.ReisInfoApiService
import nl.ns.lib.departures.data.api.info.gson.DepartureArrivalSerializerGsonAdapter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ReisInfoApiConfig {
    /**
     * JvmStatic lets Java callers read gson as a static field of the object. The same instance is
     * the converter for every service that create builds.
     */
    @JvmStatic
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ZonedDateTime::class.java, DepartureArrivalSerializerGsonAdapter())
        .create()

    fun create(environment: Environment, okHttpClient: OkHttpClient): ReisInfoApiService {
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl(Api.ReisInformatie))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ReisInfoApiService::class.java)
    }
}
