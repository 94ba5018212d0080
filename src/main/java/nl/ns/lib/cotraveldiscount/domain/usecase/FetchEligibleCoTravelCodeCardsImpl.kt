/*
 * Loads eligible cards by calling the repository with no arguments and returns its Result
 * untouched.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard

class FetchEligibleCoTravelCodeCardsImpl(
    private val repository: CoTravelDiscountRepository,
) : FetchEligibleCoTravelCodeCards {
    override suspend operator fun invoke(): Result<List<EligibleCoTravelCodeCard>> {
        // No filtering, sorting or empty-list handling happens here, so callers see the
        // repository's list order.
        return repository.fetchEligibleCoTravelCodeCards()
    }
}
