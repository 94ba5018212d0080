/*
 * A Retrofit interface for disruptions on the travel information gateway, plus a factory that
 * builds it.
 */
package nl.ns.lib.disruption.data

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.disruption.data.model.DisruptionBaseResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Disruptions, maintenance and calamities of the travel information API; each item names its kind
 * in "type".
 */
internal interface DisruptionApiService {

    /**
     * Retrofit leaves out a null type, so by default disruptions of every type are requested.
     */
    @GET("api/v3/disruptions")
    suspend fun getDisruptions(
        @Query("lang") languageCode: String,
        @Query("isActive") isActive: Boolean,
        @Query("type") type: String? = null,
    ): List<DisruptionBaseResponse>

    /**
     * Both the type and the id go into the path, for example api/v3/disruptions/{type}/{id}.
     */
    @GET("api/v3/disruptions/{type}/{id}")
    suspend fun getDisruption(
        @Path("type") type: String,
        @Path("id") disruptionId: String,
        @Query("lang") languageCode: String,
    ): DisruptionBaseResponse

    /**
     * Sends no language parameter, unlike the other two calls.
     */
    @GET("api/v3/disruptions/station/{stationCode}")
    suspend fun getDisruptionsForStation(@Path("stationCode") stationCode: String): List<DisruptionBaseResponse>

    companion object {
        // Each call builds a new Retrofit. Its JSON converter ignores unknown keys, so extra
        // fields in a response do not fail decoding.
        fun create(environment: Environment, client: OkHttpClient): DisruptionApiService =
            Retrofit.Builder()
                .baseUrl(environment.baseUrl(Api.ReisInformatie))
                .client(client)
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(DisruptionApiService::class.java)
    }
}
