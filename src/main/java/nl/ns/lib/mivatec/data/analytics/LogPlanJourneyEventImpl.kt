/*
 * Sends one plan-journey analytics event per call, built by the mapper from the travel request,
 * with the stored accessible-journey preference passed as the only-accessible-trips flag.
 */
package nl.ns.lib.mivatec.data.analytics

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.mivatec.domain.PlannerPreferences
import nl.ns.lib.mivatec.domain.analytics.LogPlanJourneyEvent
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal class LogPlanJourneyEventImpl(
    private val analyticsTracker: AnalyticsTracker,
    private val preferences: PlannerPreferences,
) : LogPlanJourneyEvent {
    override fun invoke(travelRequest: TravelRequest) {
        with(TravelPlannerAnalyticsMapper) {
            analyticsTracker.trackEvent(
                travelRequest.toAvoEvent(
                    preferences.tripOptionAccessibleJourney,
                ),
            )
        }
    }
}
