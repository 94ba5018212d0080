/*
 * Removes a trip through the repository with the device's push id and reports the outcome as a
 * Result.
 */
package nl.ns.lib.registerjourney.domain.usecase

import kotlin.coroutines.cancellation.CancellationException
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository

/**
 * Deletes a saved trip together with its registration.
 */
class RemoveRegistrationTrip internal constructor(
    private val repository: TripNotificationPreferencesRepository,
    private val pushIdProvider: GetPushId
) {

    suspend operator fun invoke(trip: Trip): Result<Unit> = try {
        // An exception from the push id lookup or from the removal becomes
        // ServerErrorEntity.Unknown; cancellation is rethrown unchanged.
        repository.removeTrip(trip = trip, pushId = pushIdProvider())
        Result.Success(Unit)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Exception) {
        Result.Error(ServerErrorEntity.Unknown(throwable))
    }
}
