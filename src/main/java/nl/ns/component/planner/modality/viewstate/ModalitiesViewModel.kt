/*
 * Combines the current travel request with the presentable modalities and turns each pair into one
 * view state. That state is a public-transport state with first- and last-mile choices, a
 * whole-journey state, or loading. It is exposed as a StateFlow tied to the view model's scope.
 */
package nl.ns.component.planner.modality.viewstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.model.isPublicTransport
import nl.ns.lib.mivatec.domain.plannablemodality.GetPresentableModalities
import nl.ns.lib.mivatec.domain.plannablemodality.entireTripModalities
import nl.ns.lib.mivatec.domain.plannablemodality.firstMileModalities
import nl.ns.lib.mivatec.domain.plannablemodality.getDefaultModality
import nl.ns.lib.mivatec.domain.plannablemodality.lastMileModalities

public class ModalitiesViewModel(
    travelRequestRepository: TravelRequestRepository,
    getPresentableModalities: GetPresentableModalities,
) : ViewModel() {
    /**
     * combine emits only after both sources have emitted once, so Loading is shown until then;
     * WhileSubscribed collects upstream only while viewState has collectors.
     */
    private val viewStateFlow = combine(
        travelRequestRepository.travelRequest,
        getPresentableModalities(),
        ::resolveViewState,
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ModalitiesViewState.Loading,
        )

    public val viewState: StateFlow<ModalitiesViewState> get() = viewStateFlow

    /**
     * Each slot takes the modality whose id is stored in the request. If no id is stored, or the
     * id is missing from the presentable list, it uses that terminus's default.
     */
    private fun resolveViewState(
        travelRequest: TravelRequest,
        presentableModalities: List<PlannableModality>,
    ): ModalitiesViewState {
        // First and last mile are resolved only for public-transport requests. For example, a
        // stored firstMileModalityId that is not presentable yields the ORIGIN default.
        val fromModality = if (travelRequest.isPublicTransport) {
            travelRequest.firstMileModalityId?.let { id ->
                presentableModalities.findModalityById(id)
            } ?: presentableModalities.getDefaultModality(Terminus.ORIGIN)
        } else {
            null
        }
        val toModality = if (travelRequest.isPublicTransport) {
            travelRequest.lastMileModalityId?.let { id ->
                presentableModalities.findModalityById(id)
            } ?: presentableModalities.getDefaultModality(Terminus.DESTINATION)
        } else {
            null
        }
        // This is the inverse condition of the two above, so the journey slot and the from/to
        // slots are never both set. A whole journey falls back to the DESTINATION default.
        val journeyModality = if (travelRequest.isPublicTransport.not()) {
            travelRequest.entireJourneyModalityId?.let { id ->
                presentableModalities.findModalityById(id)
            } ?: presentableModalities.getDefaultModality(Terminus.DESTINATION)
        } else {
            null
        }

        return when {
            // This branch is checked first, but it can only match for requests that are not public
            // transport.
            journeyModality != null -> {
                ModalitiesViewState.Journey(
                    entireJourneyModality = journeyModality,
                    entireTripModalities = presentableModalities.entireTripModalities(),
                )
            }
            // If either end stayed null, the result falls back to Loading.
            fromModality != null && toModality != null -> {
                ModalitiesViewState.PublicTransport(
                    fromModality = fromModality,
                    toModality = toModality,
                    firstMileModalities = presentableModalities.firstMileModalities(),
                    lastMileModalities = presentableModalities.lastMileModalities(),
                )
            }
            else -> ModalitiesViewState.Loading
        }
    }

    /**
     * Returns null when no modality has this id, which triggers the default fallback in the
     * caller.
     */
    private fun List<PlannableModality>.findModalityById(modalityId: PlannableModality.Id) =
        firstOrNull { it.id == modalityId }
}
