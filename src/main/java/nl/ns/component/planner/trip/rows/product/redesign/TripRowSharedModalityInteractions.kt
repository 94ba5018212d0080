/*
 * Callbacks a trip row uses for shared modality clicks and its availability survey.
 */
package nl.ns.component.planner.trip.rows.product.redesign

public interface TripRowSharedModalityInteractions {
    public fun onSharedModalityAvailabilitySurveyClick()
    public fun onSharedModalityClicked()
}
