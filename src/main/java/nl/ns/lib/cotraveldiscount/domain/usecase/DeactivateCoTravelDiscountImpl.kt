/*
 * Passes the card number string to the repository's deactivation call and returns its Result
 * unchanged, with no validation or mapping here.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository

class DeactivateCoTravelDiscountImpl(
    private val repository: CoTravelDiscountRepository,
) : DeactivateCoTravelDiscount {
    override suspend operator fun invoke(ovChipCardNumber: String): Result<Unit> {
        return repository.deactivateCoTravelDiscount(ovChipCardNumber)
    }
}
