/*
 * Synchronously reads the active or last rental from the repository, and the result may be null.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository
import nl.ns.lib.ovfiets.domain.model.Rental

class GetActiveOrLastRental(private val ovFietsRepository: OvFietsRepository) {
    operator fun invoke(): Rental? =
        ovFietsRepository.getActiveOrLastRental()
}
