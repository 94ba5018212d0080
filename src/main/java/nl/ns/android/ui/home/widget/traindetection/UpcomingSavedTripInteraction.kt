/*
 * Callbacks that a saved-trip view uses to report clicks and refresh requests.
 */
package nl.ns.android.ui.home.widget.traindetection

import nl.ns.core.travelplanner.domain.model.Trip

interface UpcomingSavedTripInteraction {
    fun onTripClicked(trip: Trip)
    fun onGiveFeedbackClicked()
    fun refreshTrip(trip: Trip)
}
