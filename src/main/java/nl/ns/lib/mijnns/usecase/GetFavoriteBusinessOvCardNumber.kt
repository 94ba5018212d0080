/*
 * Looks up the favorite business OV-chipcard through GetFavoriteCard and returns its number, or
 * null when none exists.
 */
package nl.ns.lib.mijnns.usecase

import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.CardType

class GetFavoriteBusinessOvCardNumber(
    private val getFavoriteCard: GetFavoriteCard
) {
    operator fun invoke(): String? {
        // The safe cast turns a favorite of another Card subtype into null instead of throwing.
        val card = getFavoriteCard(CardType.OV_CHIPCARD_BUSINESS) as? Card.OVChipCard

        return card?.cardNumber
    }
}
