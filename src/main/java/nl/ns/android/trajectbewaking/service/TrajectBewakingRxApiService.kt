/*
 * Retrofit API that sets the snooze flag on one user's itinerary with a PUT. The Completable
 * signals only success or failure.
 */
package nl.ns.android.trajectbewaking.service

import io.reactivex.Completable
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface TrajectBewakingRxApiService {

    @PUT("api/v1/user/{user}/itinerary/{itineraryId}/snooze")
    fun snooze(
        @Path("user") userId: String,
        @Path("itineraryId") itineraryId: String,
        @Query("snooze") snooze: Boolean,
    ): Completable
}
