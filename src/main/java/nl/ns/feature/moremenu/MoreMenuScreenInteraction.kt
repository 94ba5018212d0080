/*
 * Callbacks that the more-menu screen invokes when an item or a status message is tapped.
 */
package nl.ns.feature.moremenu

import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.moremenu.domain.model.MenuItem

interface MoreMenuScreenInteraction {
    fun onItemClick(menuItem: MenuItem)
    fun onMessageClick(message: StatusMessage)
}
