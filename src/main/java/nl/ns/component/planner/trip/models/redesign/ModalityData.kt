/*
 * Holds the rows of one card and, when built, turns the pre-steps of the first row's leg and the
 * post-steps of the last row's leg into TransferStep rows that keep that row's leg and
 * neighbouring legs.
 */
package nl.ns.component.planner.trip.models.redesign

import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType

data class ModalityData(val rows: List<TripRow>) {
    val preSteps: List<TripRow>
    val postSteps: List<TripRow>

    /**
     * rows must not be empty, since first() and last() throw NoSuchElementException on an empty
     * list.
     */
    init {
        // preSteps en postSteps worden TripRows met het type TransferStep, verder gelijk aan de eerste/laatste rij
        preSteps =
            rows.first().leg.preSteps.map {
                TripRow(
                    TripRowType.TransferStep(it),
                    rows.first().leg,
                    rows.first().previousLeg,
                    rows.first().nextLeg
                )
            }
        postSteps =
            rows.last().leg.postSteps.map {
                TripRow(
                    TripRowType.TransferStep(it),
                    rows.last().leg,
                    rows.last().previousLeg,
                    rows.last().nextLeg
                )
            }
    }
}
