package nl.ns.component.planner.trip.rows.product.legacy

/**
 * Callbacks for taps on a shared-modality trip row, both the row and its availability survey.
 */
interface TripRowSharedModalityInteractions {
    /**
     * Trip row shared modality was clicked.
     */
    fun onSharedModalityClicked()

    /**
     * Trip row shared modality availability survey was clicked.
     */
    fun onSharedModalityAvailabilitySurveyClick()
}
