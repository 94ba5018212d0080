/*
 * Implements SavedTripsDao over an in-memory map keyed by registration id and trip id, so the data
 * lasts only as long as this instance. Every method catches any exception, logs it with Timber and
 * carries on; the read returns an empty list on failure. The test-visible flag forces that failure
 * path in every method.
 */
package nl.ns.lib.registerjourney.data.database

import androidx.annotation.VisibleForTesting

import nl.ns.lib.registerjourney.data.database.dao.SavedTripsDao
import nl.ns.lib.registerjourney.data.database.entities.SavedTripEntity

import timber.log.Timber

internal class InMemorySavedTripsDao : SavedTripsDao {
    @VisibleForTesting
    var shouldThrowException = false
    /**
     * mutableMapOf keeps insertion order, so getRegistrations lists trips in the order their keys
     * were first inserted.
     */
    private val registrations = mutableMapOf<SavedTripKey, SavedTripEntity>()

    /**
     * A registration whose key already exists replaces the stored entry in place.
     */
    override suspend fun insertRegistrations(registrations: List<SavedTripEntity>) {
        try {
            if (shouldThrowException) throw RuntimeException()
            registrations.forEach { registration ->
                this.registrations[SavedTripKey(registration)] = registration
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun getRegistrations(): List<SavedTripEntity> {
        return try {
            if (shouldThrowException) throw RuntimeException()
            registrations.values.toList()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * Only keys that already exist are updated; an unknown registration is ignored rather than
     * added.
     */
    override suspend fun updateRegistration(registration: SavedTripEntity) {
        try {
            if (shouldThrowException) throw RuntimeException()
            val key = SavedTripKey(registration)
            if (this.registrations.containsKey(key)) {
                this.registrations[key] = registration
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun deleteRegistrations() {
        try {
            if (shouldThrowException) throw RuntimeException()
            registrations.clear()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun deleteRegistration(registration: SavedTripEntity) {
        try {
            if (shouldThrowException) throw RuntimeException()
            registrations.remove(SavedTripKey(registration))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Mirrors the composite primary key of the saved_trips table, so the registration and trip
     * payloads never affect identity.
     */
    private data class SavedTripKey(
        val idRegistration: Int,
        val idTrip: String
    ) {
        constructor(savedTripEntity: SavedTripEntity) : this(
            savedTripEntity.idRegistration,
            savedTripEntity.idTrip
        )
    }
}
