/*
 * Hands out the repository's flow of registration trips unchanged.
 */
package nl.ns.lib.registerjourney.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip

/**
 * Follows the saved trips with their registrations as the repository holds them.
 */
class GetRegistrationsTrips(
    private val repository: TripNotificationPreferencesRepository
) {

    /**
     * There is no copying or filtering; collectors see each list the repository emits.
     */
    operator fun invoke(): Flow<List<RegistrationTrip>> = repository.getRegistrationsTripsFlow()
}
