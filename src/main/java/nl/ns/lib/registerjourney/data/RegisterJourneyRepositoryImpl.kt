/*
 * Implements RegisterJourneyRepository. It sends journey registrations to the remote data source
 * and records on the device which trips have journey notifications enabled. A trip is keyed by its
 * ctxRecon value. The keys are kept in LocalJourneyNotificationsDataSource in insertion order and
 * capped at maxSavedJourneyNotifications.
 */
package nl.ns.lib.registerjourney.data

import java.io.IOException

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.registerjourney.domain.RegisterJourneyRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences

class RegisterJourneyRepositoryImpl internal constructor(
    private val registerJourneyRemoteDataSource: RegisterJourneyRemoteDataSource,
    private val registerJourneyAnonymousStoredData: RegisterJourneyAnonymousStoredData,
    private val localJourneyNotificationsDataSource: LocalJourneyNotificationsDataSource,
    private val maxSavedJourneyNotifications: Int = 30,
) : RegisterJourneyRepository {

    private fun Trip.extractCtxRecon() = ctxRecon.value

    override fun areJourneyNotificationsEnabled(trip: Trip): Boolean {
        val keyForTrip = trip.extractCtxRecon()
        return localJourneyNotificationsDataSource.getEnabledJourneyNotifications()
            .contains(keyForTrip)
    }

    /**
     * Exceptions from the remote call reach the caller unchanged; this method does not touch the
     * local notification list.
     */
    @Throws(IOException::class, RegisterJourneyServiceException::class)
    override suspend fun registerJourney(
        trip: Trip,
        shouldIncludeBike: Boolean,
        notificationPreferences: NotificationPreferences,
        pushId: String?,
    ) {
        registerJourneyRemoteDataSource.registerJourney(
            trip = trip,
            notificationPreferences = notificationPreferences,
            pushId = pushId,
        )
    }

    override fun storeJourneyNotificationsEnabled(trip: Trip) {
        val mutableList = localJourneyNotificationsDataSource.getEnabledJourneyNotifications().toMutableList()
        val key = trip.extractCtxRecon()
        // Skipping duplicates keeps each key once, and enabling a trip again does not move it.
        if (mutableList.contains(key)) return

        // At the cap, the oldest key (the first one) is dropped before appending. For example,
        // with 30 stored and the default cap, a new key evicts the first and the size stays 30.
        if (mutableList.size == maxSavedJourneyNotifications) {
            mutableList.remove(mutableList.first())
        }

        mutableList.add(key)
        localJourneyNotificationsDataSource.storeEnabledJourneyNotifications(mutableList)
    }
}
