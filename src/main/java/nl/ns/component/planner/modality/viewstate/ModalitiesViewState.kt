/*
 * Models the modality picker's states: public transport with separate first- and last-mile
 * choices, one modality for the whole journey, or loading.
 */
package nl.ns.component.planner.modality.viewstate

import nl.ns.lib.mivatec.domain.model.PlannableModality

public sealed interface ModalitiesViewState {
    /**
     * When not given, the option lists hold only the selected modality.
     */
    public data class PublicTransport(
        val fromModality: PlannableModality,
        val toModality: PlannableModality,
        val firstMileModalities: List<PlannableModality> = listOf(fromModality),
        val lastMileModalities: List<PlannableModality> = listOf(toModality),
    ) : ModalitiesViewState

    public data class Journey(
        val entireJourneyModality: PlannableModality,
        val entireTripModalities: List<PlannableModality> = listOf(entireJourneyModality),
    ) : ModalitiesViewState

    public data object Loading : ModalitiesViewState
}
