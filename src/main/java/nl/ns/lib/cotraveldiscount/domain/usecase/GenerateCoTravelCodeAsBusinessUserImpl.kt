/*
 * Asks the repository, in a suspending call, to generate a business user's co-travel code for a
 * card number, and returns its Result unchanged.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository

class GenerateCoTravelCodeAsBusinessUserImpl(
    private val repository: CoTravelDiscountRepository,
) : GenerateCoTravelCodeAsBusinessUser {
    override suspend operator fun invoke(ovChipCardNumber: String): Result<String> {
        return repository.generateCoTravelCodeAsBusinessUser(ovChipCardNumber)
    }
}
