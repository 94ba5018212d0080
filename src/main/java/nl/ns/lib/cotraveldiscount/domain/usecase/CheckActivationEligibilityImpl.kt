/*
 * Forwards the card number string to the repository's eligibility check and returns that Result as
 * is, adding no checks, mapping or retries.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository

class CheckActivationEligibilityImpl(
    private val repository: CoTravelDiscountRepository,
) : CheckActivationEligibility {
    override suspend fun invoke(ovChipCardNumber: String): Result<Unit> {
        return repository.checkActivationEligibility(ovChipCardNumber)
    }
}
