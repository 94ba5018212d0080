/*
 * Clears the stored active booking through the repository and returns whatever that call returns.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository

class ClearActiveBookingData(
    private val repository: UseSharedModalityRepository
) {
    operator fun invoke() = repository.clearActiveBooking()
}
