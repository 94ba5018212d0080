/*
 * Forwards a snooze request for an itinerary to the trajectory API, rejecting null IDs first.
 */
package nl.ns.android.domein.seintjes

import io.reactivex.Completable
import nl.ns.android.trajectbewaking.service.TrajectBewakingRxApiService

class ItineraryRepository internal constructor(private val trajectBewakingApi: TrajectBewakingRxApiService) {

    fun snooze(userId: String?, itineraryId: String?, snooze: Boolean): Completable {
        // Null IDs fail through the returned Completable instead of throwing, so callers see them
        // in onError.
        if (userId == null) return Completable.error(IllegalArgumentException("UserId is null"))
        if (itineraryId == null) return Completable.error(IllegalArgumentException("itineraryId is null"))

        return trajectBewakingApi.snooze(userId, itineraryId, snooze)
    }
}
