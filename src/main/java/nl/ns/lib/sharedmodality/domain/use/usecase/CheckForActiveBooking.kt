/*
 * Asks the repository to check for an active booking only when a user is logged in and a selected
 * card number is present. In every other case it does nothing.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.ActiveBookingSelectedCard
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository

class CheckForActiveBooking(
    private val repository: UseSharedModalityRepository,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val activeBookingSelectedCard: ActiveBookingSelectedCard
) {
    suspend operator fun invoke() {
        // Login is checked first, so the selected card is not read when no user is logged in, and
        // a null or empty number skips the repository call.
        if (checkUserLoggedIn.isUserLoggedIn() && !activeBookingSelectedCard.cardNumber.isNullOrEmpty()) {
            repository.checkForActiveBooking(activeBookingSelectedCard.cardNumber, activeBookingSelectedCard.cardType)
        }
    }
}
