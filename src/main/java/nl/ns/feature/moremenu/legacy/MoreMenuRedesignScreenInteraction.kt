package nl.ns.feature.moremenu.legacy

import nl.ns.feature.moremenu.header.CardHeaderClickEvent
import nl.ns.feature.moremenu.redesign.MoreMenuRedesignItem
import nl.ns.lib.mijnns.model.StatusMessage

/**
 * The taps of the redesigned more menu screen: the card header, a menu item and a status message.
 */
internal interface MoreMenuRedesignScreenInteraction {
    fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent)
    fun onItemClick(menuItem: MoreMenuRedesignItem)
    fun onMessageClick(message: StatusMessage)
}
