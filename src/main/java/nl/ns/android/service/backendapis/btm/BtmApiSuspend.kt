/*
 * Declares Retrofit suspend endpoints for departure times at one stop and for stops around a
 * coordinate. Both bodies are nullable, and getStops searches a radius of 1000 unless the caller
 * passes another value.
 */
package nl.ns.android.service.backendapis.btm

import nl.ns.android.domein.btm.BtmStopsResponse
import nl.ns.android.domein.btm.departuretimes.DepartureTimesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BtmApiSuspend {

    /**
     * Retrofit leaves out query parameters that are null, so callers can omit dateTime, route and
     * direction.
     */
    @GET("api/v1/departuretimes/{stopCode}")
    suspend fun getDepartureTimes(
        @Path("stopCode") stopCode: String?,
        @Query("dateTime") dateTime: String? = null,
        @Query("route") route: String? = null,
        @Query("direction") direction: String? = null
    ): DepartureTimesResponse?

    @GET("api/v1/stops")
    suspend fun getStops(
        @Query("lat") stopLat: Double,
        @Query("lng") stopLng: Double,
        @Query("radius") radius: Int = 1000,
        @Query("useParentArea") useParentArea: Boolean = false
    ): BtmStopsResponse?
}
