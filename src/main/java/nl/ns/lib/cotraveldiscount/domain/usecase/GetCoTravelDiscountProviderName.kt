/*
 * Fetches the discount provider's name for an OVChipCardNumber from the repository; the call does
 * not suspend, and the repository's Result is returned as it comes.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

class GetCoTravelDiscountProviderName(
    private val repository: CoTravelDiscountRepository,
) {
    operator fun invoke(ovChipCardNumber: OVChipCardNumber): Result<String> {
        return repository.getDiscountProviderName(ovChipCardNumber)
    }
}
