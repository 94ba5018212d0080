/*
 * Models what the card header shows: logged out, logged in without cards, or one card out of
 * totalCardCount, given either as the raw card or as a card state with its type.
 */
package nl.ns.feature.moremenu.redesign.header

import nl.ns.component.mijnns.cards.NSCardState
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal sealed interface CardHeaderState {
    sealed interface HasCards : CardHeaderState {
        val totalCardCount: Int
        val cardId: String

        data class CardWithState(
            val cardState: NSCardState,
            val cardType: MyOvChipcard.OvChipcardType,
            override val totalCardCount: Int,
            override val cardId: String,
        ) : HasCards

        /**
         * Unlike CardWithState, cardId defaults to the card's cardNumber.
         */
        data class Card(
            val card: MyOvChipcard,
            override val totalCardCount: Int,
            override val cardId: String = card.cardNumber
        ) : HasCards
    }

    data object LoggedOut : CardHeaderState
    data object NoCards : CardHeaderState
}
