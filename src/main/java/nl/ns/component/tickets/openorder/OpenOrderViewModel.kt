/*
 * Holds the open ticket order for the UI: on creation it asks ProcessOpenOrder once for the stored
 * order, publishes it through a read-only StateFlow and tracks a screen view only when an order
 * exists.
 */
package nl.ns.component.tickets.openorder

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.buytickets.domain.model.OrderData
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder

class OpenOrderViewModel(
    private val processOpenOrder: ProcessOpenOrder,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    private val openOrderState: MutableStateFlow<OrderData?> = MutableStateFlow(null)
    private val openOrderFlow = openOrderState.asStateFlow()
    val openOrderData: StateFlow<OrderData?>
        get() = openOrderFlow

    init {
        loadOpenOrder()
    }

    private fun loadOpenOrder() {
        // A null result keeps the initial null state and skips the screen tracking.
        processOpenOrder.getOpenOrder()?.also {
            openOrderState.value = it
            analyticsTracker.trackScreen(screenName = Avo.ScreenName.TICKET_CONTINUEORDERPROCESSING)
        }
    }

    fun forgetOpenOrder() {
        // Clears only the stored order; openOrderData keeps its last value.
        processOpenOrder.removeOpenOrder()
    }
}
