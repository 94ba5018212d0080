/*
 * Models the favorites widget as error, loading or content. Adding is allowed only in content with
 * fewer than five locations: four gives true, five gives false.
 */
package nl.ns.feature.planner.home.components.widget.card.favoritelocations

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

sealed class FavoriteLocationsWidgetState(val canAddLocations: Boolean) {
    data object Error : FavoriteLocationsWidgetState(canAddLocations = false)
    data object Loading : FavoriteLocationsWidgetState(canAddLocations = false)
    data class Content(
        val locations: List<AutoCompleteLocation>
    ) : FavoriteLocationsWidgetState(canAddLocations = locations.size < 5)
}
