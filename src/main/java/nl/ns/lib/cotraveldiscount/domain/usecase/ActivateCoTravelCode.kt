/*
 * Activates a co-travel code by handing the card number and code straight to the repository.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

class ActivateCoTravelCode(
    private val repository: CoTravelDiscountRepository,
) {
    /**
     * A null card number is forwarded unchanged, and the card number in the Result comes from the
     * repository.
     */
    suspend operator fun invoke(
        ovChipCardNumber: OVChipCardNumber?,
        code: String,
    ): Result<OVChipCardNumber> = repository.activateCoTravelCode(ovChipCardNumber, code)
}
