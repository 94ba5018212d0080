/*
 * Models what the train details screen can show: content built from a journey with an optional
 * stop, train info and leg, plus journey legs, a crowd reporting state and alerts (both lists
 * default to empty), a loading state, or an error.
 */
package nl.ns.feature.train.details

import nl.ns.component.planner.alert.Alert
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.lib.virtualtrain.model.TrainInfo

sealed class TrainDetailsViewState {

    data class Content(
        val journey: Journey,
        val stop: JourneyStop?,
        val trainInfo: TrainInfo?,
        val journeyLegs: List<JourneyLeg> = listOf(),
        val leg: Leg?,
        val crowdReportingState: CrowdReportingState,
        val alerts: List<Alert> = listOf(),
    ) : TrainDetailsViewState()

    data object Loading : TrainDetailsViewState() {
        override fun toString(): String = "Loading"
    }

    /**
     * Unless told otherwise, an error offers the user a retry.
     */
    data class Error(
        val canRetry: Boolean = true
    ) : TrainDetailsViewState()
}
