/*
 * Reports whether unlocking tips are on for one booking by passing its id straight to the
 * onboarding repository.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.use.ActiveBookingOnboardingRepository

class AreUnlockingTipsForRideEnabled(
    private val repository: ActiveBookingOnboardingRepository
) {

    operator fun invoke(bookingId: String): Boolean =
        repository.areUnlockingTipsEnabled(bookingId)
}
