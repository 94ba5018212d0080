/*
 * Reports the station train times screen to analytics each time an observed lifecycle resumes, so
 * it acts only after being added as a lifecycle observer.
 */
package nl.ns.feature.departures.station

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class StationDetailsViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel(), DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(Avo.ScreenName.STATIONS_TRAINTIMES)
    }
}
