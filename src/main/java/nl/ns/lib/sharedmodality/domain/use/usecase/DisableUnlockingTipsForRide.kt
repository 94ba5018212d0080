/*
 * Turns off unlocking tips for one booking id through the onboarding repository and returns its
 * result.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.use.ActiveBookingOnboardingRepository

class DisableUnlockingTipsForRide(
    private val repository: ActiveBookingOnboardingRepository
) {

    operator fun invoke(bookingId: String) = repository.disableUnlockingTips(bookingId)
}
