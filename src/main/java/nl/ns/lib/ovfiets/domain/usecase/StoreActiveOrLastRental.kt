/*
 * Hands a rental, or null, to the repository to store; the return type is inferred from that call.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository
import nl.ns.lib.ovfiets.domain.model.Rental

public class StoreActiveOrLastRental(private val ovFietsRepository: OvFietsRepository) {

    public operator fun invoke(rental: Rental?) =
        ovFietsRepository.storeActiveOrLastRental(rental)
}
