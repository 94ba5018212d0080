/*
 * Turns trip action clicks into legacy analytics events, and each handler sends the section key,
 * the action "Click", its own label and the value 1.
 */
package nl.ns.feature.planner.trip.actions

import androidx.lifecycle.ViewModel
import nl.ns.framework.analytics.AnalyticsTracker

class TripDetailsActionsViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {
    fun onClickAgenda() {
        analyticsTracker.trackLegacyEvent(analyticSectionKey, "Click", "Agenda", 1L)
    }

    fun onClickShare() {
        analyticsTracker.trackLegacyEvent(analyticSectionKey, "Click", "Delen", 1L)
    }

    fun onClickMore() {
        analyticsTracker.trackLegacyEvent(analyticSectionKey, "Click", "Meer", 1L)
    }

    companion object {
        /**
         * This is the single section key for all three events, so changing it moves every event
         * this class sends.
         */
        private const val analyticSectionKey = "ReisAdvies"
    }
}
