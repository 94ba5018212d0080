/*
 * Turns favourite-location widget actions into navigation from the travel planner screen. Adding a
 * favourite opens the search screen, and choosing a favourite passes the location to the selection
 * handler.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import nl.ns.android.domein.home.widgets.OnFavoriteLocationSelectedHandler
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.feature.search.SearchActivity
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

class FavoriteLocationsWidgetRouter(
    private val activity: TravelPlannerActivity,
    private val callback: FavoriteLocationsCallback,
    private val handler: OnFavoriteLocationSelectedHandler,
) {
    fun openAddLocation() {
        activity.startActivity(SearchActivity.createFavoriteLocationSelectionIntent(activity))
    }

    /**
     * Suspends until the handler finishes, and passes it the activity and callback given at
     * construction.
     */
    suspend fun openTravelOptions(location: AutoCompleteLocation) {
        handler.handleDirectNaarLocationClicked(location, activity, callback)
    }
}
