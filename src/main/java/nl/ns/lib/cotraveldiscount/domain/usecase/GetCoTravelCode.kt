/*
 * Looks up the CoTravelCode for a discount code through the repository, without suspending, and
 * passes any failure back inside the returned Result.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode

class GetCoTravelCode(
    private val repository: CoTravelDiscountRepository,
) {
    operator fun invoke(discountCode: String): Result<CoTravelCode> {
        return repository.getCoTravelCode(discountCode)
    }
}
