/*
 * Converts a MyOvChipcard into a list row and translates its card type into the matching
 * CardsAdapterType.
 */
package nl.ns.android.ui.mijnns

import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType

class CardsAdapterItemMapper {
    /**
     * The display name is the custom name when set, otherwise the holder name for CONSUMER cards
     * only; an unavailable card becomes a disabled row.
     */
    fun map(card: MyOvChipcard) = CardsAdapterItem(
        map(card.type),
        card.cardNumber,
        card.formattedNumber,
        card.customName
            ?: if (card.type === OvChipcardType.CONSUMER) card.cardHolderName else null,
        card.isFavorite,
        !card.isUnavailable
    )

    fun map(type: OvChipcardType) = when (type) {
        OvChipcardType.BUSINESS -> CardsAdapterType.BUSINESS
        OvChipcardType.OVPAY -> CardsAdapterType.OVPAY
        OvChipcardType.CONSUMER -> CardsAdapterType.CONSUMER
        OvChipcardType.OV_PAS_CONSUMER -> CardsAdapterType.OV_PAS_CONSUMER
    }
}
