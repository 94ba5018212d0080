/*
 * Retrofit suspend GET to api/v3/trips/trip that fetches one trip by ctxRecon, optional date and
 * language, as a nullable TripResponse.
 */
package nl.ns.lib.mivatec.data.trip

import nl.ns.lib.travelplanner.data.network.model.response.TripResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface GetSingleTripApiService {

  @GET("api/v3/trips/trip")
  suspend fun getSingleTrip(
    @Query("ctxRecon") ctxRecon: String,
    @Query("date") date: String?,
    @Query("lang") lang: String,
  ): TripResponse?
}
