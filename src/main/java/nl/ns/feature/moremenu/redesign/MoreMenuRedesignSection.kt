/*
 * Defines the More Menu's sections as a closed set: a section is either a header with its list of
 * menu items, or a card header state.
 */
package nl.ns.feature.moremenu.redesign

import nl.ns.feature.moremenu.header.CardHeaderState
import nl.ns.feature.moremenu.header.Header

/**
 * Represents a section in the More Menu.
 */
internal sealed interface MoreMenuRedesignSection {
    data class Default(val header: Header, val items: List<MoreMenuRedesignItem>) : MoreMenuRedesignSection
    data class CardHeader(val cardHeaderState: CardHeaderState) : MoreMenuRedesignSection
}
