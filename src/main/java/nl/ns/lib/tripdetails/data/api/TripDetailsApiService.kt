/*
 * Defines the Retrofit contract that loads one trip's detail screen in a single suspend call.
 */
package nl.ns.lib.tripdetails.data.api

import nl.ns.lib.tripdetails.data.model.TripDetailsScreenResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TripDetailsApiService {

    /**
     * Retrofit leaves replacementContext out of the query when it is null.
     */
    @GET("api/v1/trip")
    suspend fun getTripDetails(
        @Query("ctxRecon") ctxRecon: String,
        @Query("lang") language: String,
        @Query("replacementContext") replacementContext: String?,
    ): TripDetailsScreenResponse
}
