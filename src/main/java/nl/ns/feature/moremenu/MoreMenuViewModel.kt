/*
 * Backs the more-menu screen by publishing a State flow that combines a loading flag, the built
 * menu and one status message, plus a navigation event for item clicks. Status messages are
 * collected from construction onward, while the menu is only built once loadData is called. Item
 * clicks and screen views are reported to the analytics tracker.
 */
package nl.ns.feature.moremenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages
import nl.ns.lib.moremenu.domain.model.MenuItem
import nl.ns.lib.moremenu.domain.model.MoreMenu
import nl.ns.lib.moremenu.domain.usecase.GetRelevantMenu
import nl.ns.lib.ticket.domain.usecase.CalculateTicketCount

class MoreMenuViewModel(
    private val getRelevantMenu: GetRelevantMenu,
    private val menuBuilder: MoreMenuBuilder,
    private val analyticsTracker: AnalyticsTracker,
    private val calculateTicketCount: CalculateTicketCount,
    observeStatusMessages: ObserveMijnNsStatusMessages
) : ViewModel() {

    sealed class Navigation {
        data class MenuLink(val item: MenuItem) : Navigation()
    }

    data class State(
        val isLoading: Boolean,
        val menu: MoreMenu?,
        val statusMessage: StatusMessage?
    )

    private val navigationEvent = SingleLiveEvent<Navigation>()

    private val mutableState = MutableStateFlow(State(isLoading = false, menu = null, statusMessage = null))
    val state: StateFlow<State> = mutableState

    init {
        viewModelScope.launch {
            // Only the first message of each emission is kept, and an empty list resets it to
            // null.
            observeStatusMessages().collect { statusMessages ->
                mutableState.update { it.copy(statusMessage = statusMessages.firstOrNull()) }
            }
        }
    }

    fun getNavigation(): SingleLiveEvent<Navigation> {
        return navigationEvent
    }

    fun loadData() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }

            // The ticket count and the menu are fetched concurrently, and a failed count falls
            // back to 0 so the menu can still be finalized.
            val ticketCountResult = async { calculateTicketCount().getOrDefault(0) }
            val menuResult = async { getRelevantMenu() }

            val ticketCount = ticketCountResult.await()
            // Both results are awaited before finalizing, so the menu is built only from complete
            // data.
            val moreMenu = menuBuilder.finalize(menuResult.await(), ticketCount)

            mutableState.update { it.copy(isLoading = false, menu = moreMenu) }
        }
    }

    fun onItemClicked(item: MenuItem) {
        analyticsTracker.trackSelectContent(
            contentType = "button",
            contentId = item.analyticsTag()
        )

        // The click is tracked first, and then the navigation event is posted for the observing
        // screen.
        navigationEvent.value = Navigation.MenuLink(item)
    }

    fun trackScreen() = analyticsTracker.trackScreen(Avo.ScreenName.MORE_MENU)
}
