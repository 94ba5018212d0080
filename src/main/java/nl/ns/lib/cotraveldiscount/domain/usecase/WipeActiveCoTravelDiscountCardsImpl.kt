/*
 * Delegates wiping the active co-travel discount cards straight to the repository, with no logic
 * of its own.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository

internal class WipeActiveCoTravelDiscountCardsImpl(
    private val repository: CoTravelDiscountRepository,
) : WipeActiveCoTravelDiscountCards {

    override suspend operator fun invoke() {
        repository.wipeActiveCoTravelDiscountCards()
    }
}
