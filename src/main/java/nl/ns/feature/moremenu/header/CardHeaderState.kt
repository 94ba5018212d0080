/*
 * Describes what the card header shows: logged out, logged in with no cards, or a card with a
 * total count. The card-bearing cases share cardId and totalCardCount through HasCards, so
 * consumers can read them without knowing which variant they hold.
 */
package nl.ns.feature.moremenu.header

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.component.mijnns.cards.NSCardState
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal sealed interface CardHeaderState {
    @StabilityInferred(parameters = 1)
    data object LoggedOut : CardHeaderState

    @StabilityInferred(parameters = 1)
    data object NoCards : CardHeaderState

    sealed interface HasCards : CardHeaderState {
        val cardId: String
        val totalCardCount: Int

        /**
         * Takes its id from the card's number unless another id is passed.
         */
        @StabilityInferred(parameters = 0)
        data class Card(
            val card: MyOvChipcard,
            override val totalCardCount: Int,
            override val cardId: String = card.cardNumber,
        ) : HasCards

        /**
         * Carries a prepared state and card type instead of the card itself, so the id must be
         * given explicitly.
         */
        @StabilityInferred(parameters = 0)
        data class CardWithState(
            val cardState: NSCardState,
            val cardType: MyOvChipcard.OvChipcardType,
            override val totalCardCount: Int,
            override val cardId: String,
        ) : HasCards
    }
}
