/*
 * Picks the more menu for the current user. If the user is logged in, it downloads a business or
 * consumer menu, passing that user's name as the cache key. If no one is logged in, or the
 * download returns null, it uses the default offline menu. Every result then passes through
 * filterTicketSections.
 */
package nl.ns.lib.moremenu.domain.usecase

import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.usecase.business.legacy.GetBusinessUserName
import nl.ns.framework.authentication.usecase.consumer.GetConsumerUserName
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.moremenu.domain.MoreMenuRepository
import nl.ns.lib.moremenu.domain.model.MenuItem
import nl.ns.lib.moremenu.domain.model.MoreMenu

class GetRelevantMenu internal constructor(
    private val downloadMoreMenu: DownloadMoreMenu,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getDefaultMoreMenu: GetDefaultMoreMenu,
    private val getBusinessUserName: GetBusinessUserName,
    private val getConsumerUserName: GetConsumerUserName,
    private val featureFlagRepository: FeatureFlagRepository,
) {
    /**
     * Business login is checked first, so a user logged in as both gets the business menu.
     */
    suspend operator fun invoke(): MoreMenu {
        val isBusinessLoggedIn = checkUserLoggedIn.isBusinessLoggedIn()
        val isConsumerLoggedIn = checkUserLoggedIn.isConsumerLoggedIn()
        return when {
            // A null download falls back to the default menu before filtering, so the filter
            // always gets a non-null menu.
            isBusinessLoggedIn -> (
                downloadMoreMenu(
                    MoreMenuRepository.Source.Business,
                    getBusinessUserName(),
                ) ?: getDefaultMoreMenu()
            ).filterTicketSections()

            isConsumerLoggedIn -> (
                downloadMoreMenu(
                    MoreMenuRepository.Source.Consumer,
                    getConsumerUserName(),
                ) ?: getDefaultMoreMenu()
            ).filterTicketSections()

            else -> getDefaultMoreMenu().filterTicketSections()
        }
    }

    // Drops every section holding a ticket item while the TicketsTabInBottomNav flag is on.
    private fun MoreMenu.filterTicketSections(): MoreMenu {
        // The flag is read once for each section, and with the flag off every section is kept.
        // Example: TEST_MENU with the flag on keeps four of its five sections.
        val filteredSections =
            sections.filter { section ->
                !featureFlagRepository.get(FeatureFlag.SingleValue.TicketsTabInBottomNav) ||
                    section.items.none { menuItem ->
                        menuItem is MenuItem.MyTickets || menuItem is MenuItem.Subscriptions || menuItem is MenuItem.TicketShop
                    }
            }
        // If every section is dropped, the result has an empty list and does not fall back to the
        // default menu.
        return copy(sections = filteredSections)
    }
}
