/*
 * The two card types that the push services know, and the mapping onto them from CardType.
 */
package nl.ns.lib.mijnns.cico

import nl.ns.lib.mijnns.CardType

/**
 * Card type as the push and class change services name it: cards addressed by their card number
 * are OVCP, OV pas cards are addressed by their mToken.
 */
enum class XNSCardType {
    OVCP,
    MTOKEN,
}

/**
 * A when with no else, so it must list every CardType. EMV falls under OVCP together with both
 * OV-chipkaart types.
 */
fun CardType.toXNSCardType(): XNSCardType = when (this) {
    CardType.OV_CHIPCARD_CONSUMER,
    CardType.OV_CHIPCARD_BUSINESS,
    CardType.EMV,
    -> XNSCardType.OVCP
    // Both OV pas kinds, consumer and business, map to MTOKEN.
    CardType.OV_PAS_CONSUMER,
    CardType.OV_PAS_BUSINESS,
    -> XNSCardType.MTOKEN
}
