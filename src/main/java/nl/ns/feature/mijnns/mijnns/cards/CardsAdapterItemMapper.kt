/*
 * Turns a stored MyOvChipcard into the CardsAdapterItem that one row of the card list displays.
 */
package nl.ns.feature.mijnns.mijnns.cards

import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class CardsAdapterItemMapper {

    /**
     * cardName prefers the custom name. Without one, only consumer OV-chipcards fall back to the
     * holder's name; a business card with no custom name gets null. isEnabled is the inverse of
     * isUnavailable.
     */
    fun map(card: MyOvChipcard): CardsAdapterItem {
        return CardsAdapterItem(
            type = card.cardType.toCardsAdapterType(),
            cardNumber = card.cardNumber,
            formattedCardNumber = card.formattedNumber,
            cardName = card.customName ?: if (card.cardType == CardType.OV_CHIPCARD_CONSUMER) card.cardHolderName else null,
            isFavorite = card.isFavorite,
            isEnabled = !card.isUnavailable()
        )
    }
}
