/*
 * Hands the code unchanged to the repository and returns its Result, so both success and failure
 * come from the repository's validation.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeDetails

public class ValidateCoTravelCode internal constructor(private val repository: CoTravelDiscountRepository) {

    public suspend operator fun invoke(code: String): Result<CoTravelCodeDetails> {
        return repository.validateCoTravelCode(code)
    }
}
