/*
 * Public counterpart of the redesigned screen's callbacks, for the menu built from the activity
 * package's item type.
 */
package nl.ns.feature.moremenu.legacy

import nl.ns.feature.moremenu.activity.MoreMenuItem
import nl.ns.feature.moremenu.header.CardHeaderClickEvent
import nl.ns.feature.moremenu.header.MoreMenuCardHeaderInteraction
import nl.ns.lib.mijnns.model.StatusMessage

/**
 * The taps of the more menu screen: the card header, a menu item and a status message.
 */
interface MoreMenuScreenInteraction : MoreMenuCardHeaderInteraction {
    /**
     * Restated from the parent so all three taps read together; the behaviour is the same as the
     * parent's.
     */
    override fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent)
    fun onItemClick(menuItem: MoreMenuItem)
    fun onMessageClick(message: StatusMessage)
}
