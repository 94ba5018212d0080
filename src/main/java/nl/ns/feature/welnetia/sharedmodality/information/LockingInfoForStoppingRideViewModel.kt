/*
 * Turns the locking screen's clicks into navigation events and records a screen view for
 * analytics. Events are set on a private SingleLiveEvent that is exposed as read-only LiveData,
 * and setting value must happen on the main thread. Close and exit both emit Close. Unable-to-lock
 * picks a help URL for the current environment.
 */
package nl.ns.feature.welnetia.sharedmodality.information

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment

class LockingInfoForStoppingRideViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getEnvironment: GetEnvironment,
    private val resources: Resources
) : ViewModel() {

    private val navigationEvents = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvents

    fun onCloseClicked() {
        navigationEvents.value = Navigation.Close
    }

    fun onExitClicked() {
        navigationEvents.value = Navigation.Close
    }

    fun onUnableToLockRideClicked() {
        // Because this when is used as an expression, it must cover every Environment case. Test
        // and Acceptance share the acceptance URL, and Dynamic builds its URL from its own API
        // base with the /webapp/ path.
        val url = when (val environment = getEnvironment()) {
            Environment.Production -> resources.getString(R.string.maas_dott_bike_locking_info_unable_to_lock_ride_url_prod)
            Environment.Test, Environment.Acceptance -> resources.getString(R.string.maas_dott_bike_locking_info_unable_to_lock_ride_url_acc)
            is Environment.Dynamic -> environment.apiBaseUrl( "/webapp/")
        }
        navigationEvents.value = Navigation.UnableToEndRide(url)
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(
            screenName = Avo.ScreenName.DOTT_LOCKBIKE
        )
    }

    sealed class Navigation {
        data object Close : Navigation()
        data class UnableToEndRide(val url: String) : Navigation()
    }
}
