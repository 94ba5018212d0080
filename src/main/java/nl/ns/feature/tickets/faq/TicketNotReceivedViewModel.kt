/*
 * Backs the not-received FAQ screen. A click on the customer service link posts a one-shot
 * OpenCustomerServiceWebPage event through navigation, and trackScreen reports the
 * TICKETS_ORDERFAQ screen to the ticket analytics.
 */
package nl.ns.feature.tickets.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.analytics.avo.Avo

class TicketNotReceivedViewModel(private val ticketAnalytics: TicketAnalytics) : ViewModel() {
    /**
     * The mutable event stays private, and observers only get it as read-only LiveData.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onCustomerServiceLinkClicked() {
        // Setting value directly means this must be called on the main thread, as LiveData
        // requires.
        navigationEvent.value = Navigation.OpenCustomerServiceWebPage
    }

    fun trackScreen() {
        ticketAnalytics.trackScreen(Avo.ScreenName.TICKETS_ORDERFAQ)
    }

    interface Navigation {
        data object OpenCustomerServiceWebPage : Navigation
    }
}
