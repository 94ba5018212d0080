/*
 * Says which modality buttons to show: one for the whole trip, or separate departure and arrival
 * buttons.
 */
package nl.ns.component.planner.modality

import nl.ns.lib.mivatec.domain.model.PlannableModality

sealed interface ModalityButtonsData {

    class EntireTrip(val modality: PlannableModality?) : ModalityButtonsData

    class DepartureAndArrival(val departureModality: PlannableModality?, val arrivalModality: PlannableModality?) : ModalityButtonsData
}
