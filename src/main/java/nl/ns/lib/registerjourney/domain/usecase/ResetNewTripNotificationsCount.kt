/*
 * Forwards to the repository's reset of the new-trip notifications count.
 */
package nl.ns.lib.registerjourney.domain.usecase

import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository

/**
 * Marks the new trip notifications as seen.
 */
class ResetNewTripNotificationsCount(
    private val repository: TripNotificationPreferencesRepository
) {

    /**
     * Returns whatever the repository's reset returns.
     */
    operator fun invoke() = repository.resetNewTripNotificationsCount()
}
