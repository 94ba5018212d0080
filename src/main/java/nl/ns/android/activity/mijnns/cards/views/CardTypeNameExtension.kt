package nl.ns.android.activity.mijnns.cards.views

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.CardType

/**
 * Returns display name of ov-chipcard or ovpay card
 *
 * @return for ov chipcard returns consumer or business
 */
fun CardType.displayName(): ResString =
    when (this) {
        // This when has no else, so a new CardType value will not compile until it is mapped here.
        CardType.OV_CHIPCARD_CONSUMER -> ResString.ResId(R.string.mijn_ovchipkaart_type_consumer)
        CardType.OV_CHIPCARD_BUSINESS -> ResString.ResId(R.string.mijn_ovchipkaart_type_business)
        // EMV and OV_PAS names come from a different R class than the ov-chipcard names.
        CardType.EMV -> ResString.ResId(nl.ns.framework.localization.content.R.string.payment_card)
        CardType.OV_PAS_CONSUMER -> ResString.ResId(nl.ns.framework.localization.content.R.string.ov_pas)
        CardType.OV_PAS_BUSINESS -> ResString.ResId(nl.ns.framework.localization.content.R.string.ov_pas_business)
    }
