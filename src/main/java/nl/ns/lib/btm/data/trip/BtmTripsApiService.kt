/*
 * Retrofit endpoints that fetch a trip list from a caller-supplied URL, or a single trip by id.
 */
package nl.ns.lib.btm.data.trip

import nl.ns.framework.network.model.Representation
import nl.ns.lib.btm.data.trip.response.BtmTripResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface BtmTripsApiService {

    @GET
    suspend fun getTrips(@Url url: String?): Representation<List<BtmTripResponse>>?

    @GET("v1/trips/{realtimeTripId}")
    suspend fun getTrip(@Path("realtimeTripId") realtimeTripId: String?): Representation<BtmTripResponse>?
}
