/*
 * Turns quick-start screen clicks into navigation events that the view observes through
 * navigation. The close, FAQ and start-journey clicks each emit their own destination, and only
 * the FAQ click also records the FAQ screen with the analytics tracker.
 */
package nl.ns.feature.welnetia.sharedmodality.quickstart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class QuickStartViewModel(private val analyticsTracker: AnalyticsTracker) : ViewModel() {

    sealed class Navigation {
        data object Close : Navigation()
        data object DottFaq : Navigation()
        data object StartJourney : Navigation()
    }

    /**
     * Writable only inside this ViewModel; outside code sees it read-only as navigation.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onCloseClicked() {
        navigationEvent.value = Navigation.Close
    }

    fun onFaqClicked() {
        navigationEvent.value = Navigation.DottFaq
        analyticsTracker.trackScreen(Avo.ScreenName.DOTT_FAQ)
    }

    fun onStartJourneyClicked() {
        navigationEvent.value = Navigation.StartJourney
    }
}
