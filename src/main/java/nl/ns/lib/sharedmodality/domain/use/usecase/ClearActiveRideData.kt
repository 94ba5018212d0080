/*
 * Clears the stored active ride by delegating straight to the repository.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository

class ClearActiveRideData(private val repository: UseSharedModalityRepository) {
    operator fun invoke() = repository.clearActiveRide()
}
