/*
 * Callbacks to add a new favorite location or edit a given one.
 */
package nl.ns.feature.planner.home.components.widget.card.favoritelocations

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface FavoriteLocationsCardInteraction {
    fun onAddFavoriteLocation()
    fun onEditFavoriteLocation(location: AutoCompleteLocation)
}
