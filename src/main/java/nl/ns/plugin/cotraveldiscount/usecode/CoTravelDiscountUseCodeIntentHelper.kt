/*
 * Writes and reads the card-number extra and derives the flow origin from an intent. It checks the
 * link's c query parameter first, then the card number, and otherwise falls back to Shop.
 */
package nl.ns.plugin.cotraveldiscount.usecode

import android.content.Intent
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

private const val CO_TRAVEL_CODE_OV_CHIP_CARD_NUMBER = "CO_TRAVEL_CODE_OV_CHIP_CARD_NUMBER"

internal fun Intent.addOvChipCardNumber(ovChipCardNumber: String) = apply { putExtra(CO_TRAVEL_CODE_OV_CHIP_CARD_NUMBER, ovChipCardNumber) }

/**
 * Example: a link with ?c=X plus a card extra gives ExternalLink(X); the card number is used only
 * when no code is present.
 */
internal fun Intent.determineUseCodeFlowOrigin(): UseCodeFlowOrigin =
    getDiscountCodeWhenPossible()?.let {
        UseCodeFlowOrigin.ExternalLink(it)
    } ?: getChipCardNumber()?.let {
        UseCodeFlowOrigin.MyNS(ovChipCardNumber = it)
    } ?: UseCodeFlowOrigin.Shop

internal fun Intent.getChipCardNumber(): OVChipCardNumber? = getStringExtra(CO_TRAVEL_CODE_OV_CHIP_CARD_NUMBER)?.let {
    OVChipCardNumber(it)
}

internal fun Intent.getDiscountCodeWhenPossible(): String? = data?.getQueryParameter("c")
