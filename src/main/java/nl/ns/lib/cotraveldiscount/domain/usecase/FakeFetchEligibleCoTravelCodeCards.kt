/*
 * Succeeds with the configured card list unless an exception was given, which then wins; with no
 * arguments it yields an empty list.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard

internal class FakeFetchEligibleCoTravelCodeCards(
    private val eligibleCards: List<EligibleCoTravelCodeCard> = emptyList(),
    private val exception: Exception? = null,
) : FetchEligibleCoTravelCodeCards {
    override suspend fun invoke() = exception?.let { Result.failure(exception) } ?: Result.success(eligibleCards)
}
