/*
 * Turns the screen's close and exit actions into one-shot navigation events and reports the screen
 * view to analytics.
 */
package nl.ns.feature.welnetia.sharedmodality.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class UnlockingInfoForRideViewModel(
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Writes go to the private SingleLiveEvent, and observers see only the read-only LiveData.
     */
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun onCloseClicked() {
        _navigation.value = Navigation.Close
    }

    /**
     * Exit sends the same Close event as onCloseClicked.
     */
    fun onExitClicked() {
        _navigation.value = Navigation.Close
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.DOTT_UNLOCKBIKE)
    }

    sealed class Navigation {
        object Close : Navigation()
    }
}
