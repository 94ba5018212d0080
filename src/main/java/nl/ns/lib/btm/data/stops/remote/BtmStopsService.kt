/*
 * Retrofit endpoint that returns the stops within a radius of a coordinate, wrapped in a
 * Representation.
 */
package nl.ns.lib.btm.data.stops.remote

import nl.ns.framework.network.model.Representation
import retrofit2.http.GET
import retrofit2.http.Query

internal interface BtmStopsService {

    /**
     * The radius is sent as whole meters.
     */
    @GET("v1/stops")
    suspend fun getStops(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("radius") radiusInMeters: Int,
    ): Representation<List<BtmStopResponse>>
}
