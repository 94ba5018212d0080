/*
 * Sends one-shot navigation events and screen tracking for the ticket-not-received FAQ. A link
 * click posts OpenCustomerServiceWebPage to navigation, and trackScreen reports TICKETS_ORDERFAQ.
 */
package nl.ns.feature.usetickets.legacy.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class TicketNotReceivedViewModel(
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * The mutable source stays private, and callers only observe it through navigation.
     */
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun onCustomerServiceLinkClicked() {
        _navigation.value = Navigation.OpenCustomerServiceWebPage
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(screenName = Avo.ScreenName.TICKETS_ORDERFAQ)
    }

    sealed interface Navigation {
        data object OpenCustomerServiceWebPage : Navigation
    }
}
