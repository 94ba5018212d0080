/*
 * Sends a ride operation to the repository along with the selected payment card and the user's
 * last known location. Any exception thrown on the way comes back as a failed Result instead of
 * being thrown.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.domain_common.usecase.HasInternetConnectivity
import nl.ns.lib.sharedmodality.domain.common.NoConnectivityException
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.ActiveRideSelectedCard
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.use.model.RideOperation
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation

internal class ExecuteRideOperation(
    private val repository: UseSharedModalityRepository,
    private val getPermissionSafeLastUserLocation: GetPermissionSafeLastUserLocation,
    private val hasInternetConnectivity: HasInternetConnectivity,
    private val activeRideSelectedCard: ActiveRideSelectedCard,
) {
    suspend operator fun invoke(operation: RideOperation): Result<Unit> = runCatching {
        // Connectivity is checked first, so an offline call fails with NoConnectivityException
        // before any location lookup or repository call.
        if (hasInternetConnectivity().not()) {
            throw NoConnectivityException()
        }
        // A failed location lookup is rethrown here and becomes the returned failure, so the
        // operation is never sent without a location.
        val currentLocation = getPermissionSafeLastUserLocation().getOrThrow()
        repository.executeOperation(
            operation = operation,
            paymentCardNumber = activeRideSelectedCard.cardNumber,
            paymentCardType = activeRideSelectedCard.cardType,
            currentLocation = currentLocation,
        ).getOrThrow()
    }
}
