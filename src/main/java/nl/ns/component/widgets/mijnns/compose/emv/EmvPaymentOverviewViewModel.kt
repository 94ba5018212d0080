/*
 * Turns a click on a card into a one-shot navigation event that carries the payment overview URL,
 * and logs a screen view when asked. The URL comes from the injected getEmvPaymentOverviewUrl,
 * called with the card's xTat.
 */
package nl.ns.component.widgets.mijnns.compose.emv

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class EmvPaymentOverviewViewModel(
    private val getEmvPaymentOverviewUrl: GetEmvPaymentOverviewUrl,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * The writable source stays private, and observers get only the read-only LiveData view below.
     */
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation = _navigation as LiveData<Navigation>

    sealed class Navigation {
        data class PaymentOverviewWebView(val url: String) : Navigation()
    }

    fun onShowPaymentOverviewClicked(card: MyOvChipcard) {
        // A null xTat skips the URL lookup and emits no navigation, so the click has no effect.
        card.xTat?.let { xTat ->
            val url = getEmvPaymentOverviewUrl(xTat)
            _navigation.value = Navigation.PaymentOverviewWebView(url)
        }
    }

    fun trackPaymentOverviewScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_TRANSACTIONSLIST)
    }
}
