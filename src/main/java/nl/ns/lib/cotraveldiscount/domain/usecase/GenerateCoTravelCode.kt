/*
 * Requests a new co-travel code for a card number by delegating to the repository and returning
 * its Result.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode

class GenerateCoTravelCode(
    private val repository: CoTravelDiscountRepository,
) {
    /**
     * checkStudentProduct defaults to false, so callers that omit it pass false to the repository.
     */
    suspend operator fun invoke(
        ovChipCardNumber: String,
        checkStudentProduct: Boolean = false
    ): Result<CoTravelCode> =
        repository.generateCoTravelCode(ovChipCardNumber, checkStudentProduct)
}
