/*
 * Models the widget as loading, failed or listing favorites; only content can allow adding more
 * locations.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

private const val MAX_FAVORITES = 5

internal sealed class FavoriteLocationsWidgetState(val canAddLocations: Boolean) {
    /**
     * Four locations allow adding; five or more do not.
     */
    data class Content(val locations: List<AutoCompleteLocation>) : FavoriteLocationsWidgetState(locations.size < MAX_FAVORITES)
    data object Loading : FavoriteLocationsWidgetState(false)
    data object Error : FavoriteLocationsWidgetState(false)
}
