/*
 * Logs a "plan_journey" analytics event for a travel request. On each call it reads the currently
 * disabled public transport modalities and the accessible-trips preference. It passes these, the
 * request and the trigger's analytics name to the mapper, which builds the event parameters. The
 * result goes to the tracker.
 */
package nl.ns.android.mivatec.domain.usecase

import nl.ns.android.travelplanner.ui.planner.TravelPlannerAnalyticsMapper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.storage.NsPreferences
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetDisabledPublicTransportModalities
import nl.ns.lib.mivatec.domain.usecase.LogPlanJourneyEvent

internal class LogPlanJourneyEventImpl(
    private val preferences: NsPreferences,
    private val travelPlannerAnalyticsMapper: TravelPlannerAnalyticsMapper = TravelPlannerAnalyticsMapper,
    private val getDisabledPublicTransportModalities: GetDisabledPublicTransportModalities,
    private val analyticsTracker: AnalyticsTracker,
) : LogPlanJourneyEvent {

    override fun invoke(
        travelRequest: TravelRequest,
        trigger: LogPlanJourneyEvent.Trigger,
    ) {
        // Fetched on every invocation, so the logged event reflects the modality settings at the
        // time of planning.
        val disabledPublicTransportModalities: List<PublicTransportationModality> =
            getDisabledPublicTransportModalities()
        val parameters = travelPlannerAnalyticsMapper.fromTravelRequest(
            request = travelRequest,
            trigger = trigger.toAnalyticsName(),
            onlyAccessibleTrips = preferences.tripOptionToegankelijkeReizen,
            disabledPublicTransportModalities = disabledPublicTransportModalities,
        )
        analyticsTracker.trackEvent("plan_journey", parameters)
    }

    companion object {
        /**
         * Turns each trigger into the fixed string that is logged. Because this `when` is used as
         * an expression, it must cover every Trigger value to compile.
         */
        private fun LogPlanJourneyEvent.Trigger.toAnalyticsName() = when (this) {
            LogPlanJourneyEvent.Trigger.PLAN_BUTTON -> "plan_button"
            LogPlanJourneyEvent.Trigger.TRAVEL_REQUEST_CHANGED -> "trip_request_changed"
        }
    }
}
