/*
 * Declares operations for saving, updating, reading and removing notification preferences per
 * trip, and for loading, storing and refreshing registration trips. Network-facing operations are
 * suspend functions, and results that change over time are exposed as Flow and StateFlow.
 */
package nl.ns.lib.registerjourney.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.core.travelplanner.domain.model.Trip
import java.io.IOException

public interface TripNotificationPreferencesRepository {
    /**
     * Unlike save and update, this lookup does not suspend, and its nullable result allows for a
     * trip that has no preferences.
     */
    public fun get(trip: Trip): NotificationPreferences?
    public suspend fun save(trip: Trip, preferences: NotificationPreferences, pushId: String?)
    public suspend fun update(trip: Trip, preferences: NotificationPreferences, pushId: String?)
    public suspend fun removeTrip(trip: Trip, pushId: String?)

    /**
     * Refreshes the registration trip for the given context recon id.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    public suspend fun refreshRegistrationTrip(ctxRecon: String, pushId: String?)

    public fun storeLastUsedPreferences(preferences: NotificationPreferences)

    /**
     * Both the list and its elements are nullable, so callers may pass null or a list that
     * contains null options.
     */
    public fun getLastUsedPreferences(tripRepeatPreferences: List<TripRepeatOption?>?): NotificationPreferences

    public suspend fun storeRegistrationsTripsInDatabase()

    public suspend fun refreshRegistrationsTrips(forceUpdate: Boolean, pushId: String?)

    public suspend fun loadRegistrationsTripsFromDatabase()

    public fun getRegistrationsTripsFlow(): Flow<List<RegistrationTrip>>

    /**
     * A StateFlow always holds a current count, so a new collector receives a value right away.
     */
    public fun getNewTripNotificationsCount(): StateFlow<Int>

    public fun resetNewTripNotificationsCount()
}
