/*
 * Declares the Retrofit endpoints for bus, tram and metro departure times, returned as RxJava
 * Singles. BtmApiConfig.createRx turns it into a client that runs calls on the io scheduler and
 * parses responses with Gson.
 */
package nl.ns.lib.departures.data.api.btm

import io.reactivex.Single
import nl.ns.lib.departures.data.model.btm.BtmDepartureTimesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BtmApiServiceRx {
    @GET("v1/departuretimes/{stopCode}/latest")
    fun getDepartureTimesLatest(
        @Path("stopCode") stopCode: String?
    ): Single<BtmDepartureTimesResponse>

    /**
     * A null query argument is left out of the URL, so callers may pass only the filters they
     * need.
     */
    @GET("v1/departuretimes/{stopCode}")
    fun getDepartureTimes(
        @Path("stopCode") stopCode: String?,
        @Query("dateTime") dateTime: String?,
        @Query("route") route: String?,
        @Query("direction") direction: String?
    ): Single<BtmDepartureTimesResponse>
}
