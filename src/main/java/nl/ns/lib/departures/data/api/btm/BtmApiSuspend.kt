/*
 * Suspend counterpart of the departure-times endpoint, built by BtmApiConfig.createSuspend. The
 * filter parameters default to null, so callers may pass only a stop code.
 */
package nl.ns.lib.departures.data.api.btm

import nl.ns.lib.departures.data.model.btm.BtmDepartureTimesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BtmApiSuspend {

    @GET("v1/departuretimes/{stopCode}")
    suspend fun getDepartureTimes(
        @Path("stopCode") stopCode: String?,
        @Query("dateTime") dateTime: String? = null,
        @Query("route") route: String? = null,
        @Query("direction") direction: String? = null
    ): BtmDepartureTimesResponse?
}
