/*
 * Turns subscription screen clicks into one-off browser navigation events and reports screen views
 * to analytics. Each click handler builds a Navigate.Browser carrying either a resource id or a
 * literal URL string, and the activity resolves it before opening it.
 */
package nl.ns.feature.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString

class SubscriptionsViewModel(private val analyticsTracker: AnalyticsTracker) : ViewModel() {

    private val navigateEvent = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = navigateEvent

    private fun openBrowser(url: String) {
        // postValue hands the value to the main thread later, so this works from any thread.
        navigateEvent.postValue(Navigate.Browser(ResString.String(url)))
    }

    fun onAllSubscriptionsButtonClick() {
        // Assigning value dispatches at once and must happen on the main thread.
        navigateEvent.value = Navigate.Browser(ResString.ResId(NavigateAction.ALL_SUBSCRIPTIONS.url))
    }

    fun onOpenAuthenticatedBrowserClicked(url: String) {
        openBrowser(url)
    }

    fun onOpenBrowserClicked(action: NavigateAction) {
        // Runs inside viewModelScope, so nothing is posted once the view model is cleared.
        viewModelScope.launch {
            navigateEvent.postValue(
                Navigate.Browser(
                    url = ResString.ResId(action.url),
                ),
            )
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.SUBSCRIPTIONS)
    }

    sealed class Navigate {
        /**
         * A ResString lets resource ids and literal URLs share one event type.
         */
        class Browser(val url: ResString) : Navigate()
    }
}
