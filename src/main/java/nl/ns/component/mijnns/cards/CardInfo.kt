/*
 * Immutable snapshot of one card's identity, card type, status, display name and favorite flag.
 */
package nl.ns.component.mijnns.cards

import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal data class CardInfo(
    val id: String,
    val type: MyOvChipcard.OvChipcardType,
    val status: Status,
    val cardName: ResString,
    val favorite: Boolean,
)
