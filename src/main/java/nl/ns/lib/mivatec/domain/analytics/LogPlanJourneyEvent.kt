/*
 * Logs an analytics event for planning a journey, given the travel request used.
 */
package nl.ns.lib.mivatec.domain.analytics

import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * @suppress
 */
interface LogPlanJourneyEvent {
    operator fun invoke(travelRequest: TravelRequest)
}
