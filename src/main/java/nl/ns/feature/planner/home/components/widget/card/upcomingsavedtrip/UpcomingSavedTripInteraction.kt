/*
 * Declares callbacks for trip taps, the saved-trips button and resume events.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip

import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent

interface UpcomingSavedTripInteraction {
    fun onTripClick(trip: SavedTripsWidgetContent.Content)
    fun onSavedTripsButtonClick()
    fun onResume()
}
