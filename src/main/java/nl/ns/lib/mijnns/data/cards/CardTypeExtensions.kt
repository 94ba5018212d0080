/*
 * Maps each card type to a localized resource string for display; the legacy OV-chipcard type is
 * first converted to the current card type and then reuses that same mapping.
 */
package nl.ns.lib.mijnns.data.cards

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

val CardType.description: ResString
    get() = when (this) {
        CardType.OV_CHIPCARD_CONSUMER -> ResString.ResId(R.string.ov_chip_card_generic)
        CardType.OV_CHIPCARD_BUSINESS -> ResString.ResId(R.string.ov_chip_card_business)
        CardType.EMV -> ResString.ResId(R.string.payment_card)
        CardType.OV_PAS_CONSUMER -> ResString.ResId(R.string.ov_pas)
        CardType.OV_PAS_BUSINESS -> ResString.ResId(R.string.ov_pas_business)
    }

/**
 * Delegating keeps legacy and current types showing identical labels.
 */
val MyOvChipcard.OvChipcardType.description: ResString
    get() = toNonLegacy().description
