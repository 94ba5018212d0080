/*
 * Two lookups over the same repository: one may return null, the other never does.
 */
package nl.ns.lib.registerjourney.domain.usecase

import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * Reads a trip's notification preferences: those stored for the trip, or the last used set when
 * the trip has none.
 */
class GetTripNotificationPreferences(
    private val repository: TripNotificationPreferencesRepository
) {

    fun getForTrip(trip: Trip): NotificationPreferences? = repository.get(trip)

    /**
     * Falls back to getLastUsedPreferences with no repeat preferences, so a trip without stored
     * preferences still gets a complete set.
     */
    fun getForTripOrLastUsed(trip: Trip): NotificationPreferences =
        repository.get(trip) ?: repository.getLastUsedPreferences(tripRepeatPreferences = null)
}
