/*
 * Counts the active travel-option filters and emits a new count whenever the stored travel request
 * or the list of selectable public-transport modalities changes. combine waits until both flows
 * have emitted once. After that it pairs their latest values and passes them to
 * calculateFiltersApplied.
 */
package nl.ns.component.planner.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetSelectablePublicTransportModalities

class DefaultGetTravelOptionsFilterCounter(
    private val travelRequestRepository: TravelRequestRepository,
    private val getSelectablePublicTransportModalities: GetSelectablePublicTransportModalities,
) : GetTravelOptionsFilterCounter {
    override operator fun invoke(): Flow<Int> = combine(
        travelRequestRepository.travelRequest,
        getSelectablePublicTransportModalities.invoke(),
        ::calculateFiltersApplied,
    )

    /**
     * Example: a via station is set, travel assistance is off, the transfer time is 5 and one of
     * three modalities is deselected, which gives 1 + 1 + 1 = 3.
     */
    private fun calculateFiltersApplied(
        travelRequest: TravelRequest,
        selectableModalities: List<SelectablePublicTransportModality>,
    ): Int = with(travelRequest) {
        // Settings that only affect trains are counted only while the train modality is among the
        // selected ones.
        val isTrainSelected = selectableModalities.asSequence()
            .filter { it.selected }
            .map { it.publicTransportationModality }
            .contains(PublicTransportationModality.TRAIN)

        var result = 0

        if (viaStation != null) result++
        if (localTrainsOnly && isTrainSelected) result++
        if (!travelAssistance) {
            if (excludeHighSpeedTrains && isTrainSelected) result++
            if (addChangeTransferTime != null && addChangeTransferTime != 0) result++
            if (searchForAccessibleTrip && isTrainSelected) result++
        }
        if (entireJourneyModalityId != null) result++

        // Every deselected modality counts as an applied filter
        result + selectableModalities.count { !it.selected }
    }
}
