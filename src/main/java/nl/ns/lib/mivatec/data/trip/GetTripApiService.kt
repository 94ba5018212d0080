/*
 * Declares the Retrofit calls to the trips API. Both calls return a TripResponse found by the
 * ctxRecon and lang query values plus caller-supplied headers, and the booked-trip call also sends
 * the booking details.
 */
package nl.ns.lib.mivatec.data.trip

import nl.ns.lib.travelplanner.data.network.model.response.TripResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface GetTripApiService {
    @GET("api/v3/trips/trip")
    suspend fun getSingleTrip(
        @Query("ctxRecon") ctxRecon: String,
        @Query("lang") lang: String,
        @HeaderMap headers: Map<String, String>
    ): TripResponse

    /**
     * Retrofit leaves null equipment values out of the query string.
     */
    @GET("api/v3/trips/booked-trip")
    suspend fun getBookedTrip(
        @Query("ctxRecon") ctxRecon: String,
        @Query("lang") lang: String,
        @Query("bookingNumber") bookingNumber: Int,
        @Query("originalTripRequestId") originalTripRequestId: Int,
        @Query("accessibilityEquipment1") accessibilityEquipment1: String?,
        @Query("accessibilityEquipment2") accessibilityEquipment2: String?,
        @HeaderMap headers: Map<String, String>,
    ): TripResponse
}
