/*
 * Picks the card header state for the more menu. A disabled feature flag hides the header, and a
 * logged-out user gets LoggedOut. Otherwise the state is built from the cards that
 * getMyOvChipCards returns.
 */
package nl.ns.feature.moremenu.usecase

import nl.ns.feature.moremenu.header.CardHeaderState
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards

internal class GetMoreMenuCardHeaderState(
    private val getMyOvChipCards: GetMyOvChipCards,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val featureFlagRepository: FeatureFlagRepository
) {
    suspend operator fun invoke(): CardHeaderState? {
        if (!featureFlagRepository.get(FeatureFlag.SingleValue.MoreMenuCardHeader)) return null
        if (!checkUserLoggedIn.isUserLoggedIn()) return CardHeaderState.LoggedOut
        val cards = getMyOvChipCards()
        // The first card marked favorite wins, falling back to the first card. For example, with
        // three cards where only the second is favorite, the state holds that second card with
        // count 3.
        val card = cards.firstOrNull { it.isFavorite } ?: cards.firstOrNull()
        return if (card == null) {
            CardHeaderState.NoCards
        } else {
            CardHeaderState.HasCards.Card(
                card,
                cards.size
            )
        }
    }
}
