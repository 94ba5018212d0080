package nl.ns.feature.savedtravels.trips

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip

/**
 * Callbacks of the saved-trips tab.
 */
interface SavedTripsInteraction {
    fun onNavigateToTripDetailsClicked(trip: Trip)
    fun onNotificationsClicked(isChecked: Boolean, registration: RegistrationTrip)
    fun onNavigateToExtraOptionsClicked(trip: Trip)
    fun onDeleteClicked(trip: Trip)
    fun onPullToRefresh()
    fun onNavigateToTravelPlannerClicked()
    fun onMessageToastShown()
    fun onFeatureTipDismissed()
}
