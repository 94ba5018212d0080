/*
 * Callbacks that a saved-trips screen sends to its host: navigation to the planner, trip details
 * and extra options, notification toggles, deletion, pull-to-refresh and dismissing a feature tip
 * or toast.
 */
package nl.ns.android.activity.mytrips

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip

interface SavedTripsInteraction {

    fun onNavigateToTravelPlannerClicked()

    fun onNotificationsClicked(isChecked: Boolean, registration: RegistrationTrip)

    fun onNavigateToTripDetailsClicked(trip: Trip)

    fun onNavigateToExtraOptionsClicked(trip: Trip)

    fun onDeleteClicked(trip: Trip)

    fun onPullToRefresh()

    fun onFeatureTipDismissed()

    fun onMessageToastShown()
}
