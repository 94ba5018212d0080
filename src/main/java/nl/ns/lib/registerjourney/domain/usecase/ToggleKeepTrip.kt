/*
 * Flips whether a trip is kept. A trip the repository already holds is removed, and any other trip
 * is saved with every notification toggle off. Both calls send the current push id, and exceptions
 * come back as failure results.
 */
package nl.ns.lib.registerjourney.domain.usecase

import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.core.travelplanner.domain.model.Trip

class ToggleKeepTrip internal constructor(
    private val repository: TripNotificationPreferencesRepository,
    private val pushIdProvider: GetPushId
) {
    suspend operator fun invoke(trip: Trip): ToggleKeepTripResult {
        // Any non-null registration counts as kept, and its contents are not inspected.
        val tripRegistration = repository.get(trip)

        return when {
            tripRegistration != null -> removeTrip(trip)
            else -> saveTrip(trip)
        }
    }

    private suspend fun removeTrip(trip: Trip): ToggleKeepTripResult =
        try {
            // The push id is fetched inside the try, so a failure to get it also yields
            // REMOVING_FAILED.
            val pushId = pushIdProvider()
            repository.removeTrip(trip, pushId)
            ToggleKeepTripResult.REMOVED
        } catch (throwable: Exception) {
            ToggleKeepTripResult.REMOVING_FAILED
        }

    private suspend fun saveTrip(trip: Trip): ToggleKeepTripResult = try {
        // All notification toggles off; remaining fields use their defaults
        val noNotifications = NotificationPreferences(
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false
        )

        // As in removeTrip, a failure to get the push id maps to SAVING_FAILED.
        val pushId = pushIdProvider()
        repository.save(trip, noNotifications, pushId)
        ToggleKeepTripResult.SAVED
    } catch (throwable: Exception) {
        ToggleKeepTripResult.SAVING_FAILED
    }
}
