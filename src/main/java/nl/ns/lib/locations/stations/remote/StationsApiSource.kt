/*
 * Fetches stations over the network. A Retrofit service, built once per instance, calls the
 * stations endpoint. The code unwraps the payload of the Representation response and keeps only
 * the entries that convert to a Station.
 */
package nl.ns.lib.locations.stations.remote

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import nl.ns.framework.logging.LogNes
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.model.Representation
import nl.ns.lib.locations.Station
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET

internal interface StationsApiService {
    /**
     * This path is relative, so it is appended to the base URL from baseUrlFor.
     */
    @GET("api/v2/stations")
    suspend fun getStations(): Representation<List<StationResponse>>
}

/**
 * Fetches the stations from the stations API of the environment; any failure other than
 * cancellation is logged and gives null.
 */
internal class StationsApiSource(
    environment: Environment,
    client: OkHttpClient,
) : RemoteStationsSource {

    /**
     * Built in the constructor, so the environment is resolved once and every get reuses the same
     * service and client.
     */
    private val service: StationsApiService = Retrofit.Builder()
        .baseUrl(baseUrlFor(environment))
        .client(client)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(StationsApiService::class.java)

    override suspend fun get(): List<Station>? =
        try {
            service.getStations().payload.mapNotNull { it.toStationOrNull() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, whether a network error, an HTTP error status or a parse error,
            // is logged as a warning. The method then returns null, so callers cannot tell an
            // empty result from a failure by an exception.
            LogNes.w(e)
            null
        }
}
