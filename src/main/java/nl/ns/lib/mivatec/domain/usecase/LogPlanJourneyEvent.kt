/*
 * Defines a single-method logger for journey-plan events, each tagged with the trigger that caused
 * it.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.TravelRequest

fun interface LogPlanJourneyEvent {
    operator fun invoke(travelRequest: TravelRequest, trigger: Trigger)

    enum class Trigger { PLAN_BUTTON, TRAVEL_REQUEST_CHANGED }
}
