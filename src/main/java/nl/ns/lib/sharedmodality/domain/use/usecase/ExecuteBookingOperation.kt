/*
 * Runs a booking operation on the repository with the selected card, and with the user's last
 * location when the service type needs it. The steps run in order: connectivity check, then
 * location lookup, then the repository call. Any exception from these steps, including failed
 * Results unwrapped with getOrThrow, is caught and returned as Result.failure rather than thrown.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.common.NoConnectivityException
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.ActiveBookingSelectedCard
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.UserLocation

class ExecuteBookingOperation(
    private val repository: UseSharedModalityRepository,
    private val getPermissionSafeLastUserLocation: GetPermissionSafeLastUserLocation,
    private val hasInternetConnectivity: HasInternetConnectivity,
    private val activeBookingSelectedCard: ActiveBookingSelectedCard
) {
    suspend operator fun invoke(operation: BookingOperation, sharedModalityType: SharedModalityType): Result<Unit> {
        return try {
            // With no connectivity it stops here with NoConnectivityException, before any location
            // lookup.
            if (!hasInternetConnectivity()) {
                throw NoConnectivityException()
            }
            // When locationRequired is true, a failed location lookup ends the whole operation;
            // when it is false, null is sent.
            val userLocation: UserLocation? = when (sharedModalityType.serviceType.locationRequired) {
                true -> getPermissionSafeLastUserLocation().getOrThrow()
                false -> null
            }
            repository.executeOperation(
                operation,
                activeBookingSelectedCard.cardNumber,
                activeBookingSelectedCard.cardType,
                userLocation
            ).getOrThrow()
            Result.success(Unit)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
