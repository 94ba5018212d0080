/*
 * Models the menu's sections: a headed list of items, a card header built from its state, or a
 * fixed address-check section.
 */
package nl.ns.feature.moremenu.activity

import nl.ns.feature.moremenu.header.CardHeaderState
import nl.ns.feature.moremenu.header.Header

internal sealed interface MoreMenuSection {
    data class Default(val header: Header, val items: List<MoreMenuItem>) : MoreMenuSection

    data class CardHeader(val cardHeaderState: CardHeaderState) : MoreMenuSection

    data object CheckAddress: MoreMenuSection
}
