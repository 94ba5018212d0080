/*
 * Contract for sending a journey registration and for remembering, per trip, whether journey
 * notifications were turned on.
 */
package nl.ns.lib.registerjourney.domain

import java.io.IOException
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.registerjourney.data.RegisterJourneyServiceException
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences

interface RegisterJourneyRepository {

    /**
     * Reports failure by throwing rather than returning a result; RegisterJourney catches any
     * exception and converts it to a RegisterJourneyError.
     */
    @Throws(IOException::class, RegisterJourneyServiceException::class)
    suspend fun registerJourney(
        trip: Trip,
        shouldIncludeBike: Boolean,
        notificationPreferences: NotificationPreferences,
        pushId: String?,
    )

    fun storeJourneyNotificationsEnabled(trip: Trip)

    fun areJourneyNotificationsEnabled(trip: Trip): Boolean
}
