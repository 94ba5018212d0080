/*
 * Asks the repository to check for an active ride, but only when the user is logged in and the
 * selected card has a non-empty number.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.ActiveRideSelectedCard
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository

internal class CheckForActiveRide(
    private val repository: UseSharedModalityRepository,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val activeRideSelectedCard: ActiveRideSelectedCard,
) {
    suspend operator fun invoke() {
        // A logged-out user or a null or empty card number returns silently, so the caller cannot
        // tell whether a check ran.
        if (checkUserLoggedIn.isUserLoggedIn()) {
            activeRideSelectedCard.cardNumber?.let {
                if (it.isNotEmpty()) {
                    repository.checkForActiveRide(
                        activeRideSelectedCard.cardNumber, activeRideSelectedCard.cardType
                    )
                }
            }
        }
    }
}
