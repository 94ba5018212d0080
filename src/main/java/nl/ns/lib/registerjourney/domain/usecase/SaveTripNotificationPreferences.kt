/*
 * Saves or updates a trip's notification preferences, depending on whether the repository already
 * holds an entry for the trip, and sends the current push id along. It can also record the
 * preferences as last used. Failures other than cancellation come back as a result value instead
 * of being thrown.
 */
package nl.ns.lib.registerjourney.domain.usecase

import java.util.concurrent.CancellationException

import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.core.travelplanner.domain.model.Trip

class SaveTripNotificationPreferences internal constructor(
    private val repository: TripNotificationPreferencesRepository,
    private val pushIdProvider: GetPushId
) {

    /**
     * The repository.get check picks between update and save. When storeLastUsedPreferences is
     * false, only the trip's own entry is written.
     */
    suspend operator fun invoke(
        trip: Trip,
        notificationPreferences: NotificationPreferences,
        storeLastUsedPreferences: Boolean = true
    ): SaveTripNotificationPreferencesResult = if (repository.get(trip) != null) {
        try {
            repository.update(
                trip = trip,
                preferences = notificationPreferences,
                pushId = pushIdProvider()
            )

            // This runs only after update returns without throwing, and is skipped when
            // isAnyToggleEnabled() is false. If it throws, the result is still UPDATING_FAILED
            // even though the update already went through.
            if (storeLastUsedPreferences && notificationPreferences.isAnyToggleEnabled()) {
                repository.storeLastUsedPreferences(notificationPreferences)
            }

            SaveTripNotificationPreferencesResult.UPDATED
        } catch (cancellation: CancellationException) {
            // Cancellation must propagate to the caller
            throw cancellation
        } catch (throwable: Exception) {
            SaveTripNotificationPreferencesResult.UPDATING_FAILED
        }
    } else {
        try {
            repository.save(
                trip = trip,
                preferences = notificationPreferences,
                pushId = pushIdProvider()
            )

            // This follows the same rule as the update branch, so a failure here gives
            // SAVING_FAILED after a completed save.
            if (storeLastUsedPreferences && notificationPreferences.isAnyToggleEnabled()) {
                repository.storeLastUsedPreferences(notificationPreferences)
            }

            SaveTripNotificationPreferencesResult.SAVED
        } catch (cancellation: CancellationException) {
            // Cancellation must propagate to the caller
            throw cancellation
        } catch (throwable: Exception) {
            SaveTripNotificationPreferencesResult.SAVING_FAILED
        }
    }
}
