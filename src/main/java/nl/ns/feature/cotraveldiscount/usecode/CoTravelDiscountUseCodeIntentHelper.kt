/*
 * Writes the card number extra and reads a launching intent back into a UseCodeFlowOrigin.
 */
package nl.ns.feature.cotraveldiscount.usecode

import android.content.Intent
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

internal fun Intent.addOvChipCardNumber(ovChipCardNumber: String): Intent = this.also {
    it.putExtra("CO_TRAVEL_CODE_OV_CHIP_CARD_NUMBER", ovChipCardNumber)
}

/**
 * The checks run in order of precedence: an intent with a link holding a code and also a card
 * number extra gives ExternalLink. A card number alone gives MyNS, and neither gives Shop.
 */
internal fun Intent.determineUseCodeFlowOrigin(): UseCodeFlowOrigin {

    val codeFromWhenPossible = this.getDiscountCodeWhenPossible()
    if (codeFromWhenPossible != null) {
        return UseCodeFlowOrigin.ExternalLink(codeFromWhenPossible)
    }

    val chipCardNumber = this.getChipCardNumber()
    if (chipCardNumber != null) {
        return UseCodeFlowOrigin.MyNS(chipCardNumber)
    }

    return UseCodeFlowOrigin.Shop
}

/**
 * Uses the same key as addOvChipCardNumber, and yields null when the extra is absent.
 */
internal fun Intent.getChipCardNumber() = getStringExtra("CO_TRAVEL_CODE_OV_CHIP_CARD_NUMBER")?.let { OVChipCardNumber(it) }

// The discount code arrives as the "c" query parameter of an opened link
internal fun Intent.getDiscountCodeWhenPossible() = this.data?.getQueryParameter("c")
