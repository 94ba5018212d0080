/*
 * Records analytics for the screen that explains where to find a card's reference number, and
 * tells the UI to close it once the user confirms.
 */
package nl.ns.feature.addcard

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker

internal class FindReferenceNumberViewModel(
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    val navigation = SingleLiveEvent<Navigation>()

    fun trackScreen() {
        analyticsTracker.trackLegacyScreenView("FindReferenceNumber")
    }

    fun onIUnderstandSelected() {
        analyticsTracker.trackSelectContent("button", "add_payment_card_reference_agree")
        // Sent as a one-off event, so the finish request is handled once and is not replayed to a
        // new observer.
        navigation.value = Navigation.Finish
    }

    sealed class Navigation {
        data object Finish : Navigation()
    }
}
