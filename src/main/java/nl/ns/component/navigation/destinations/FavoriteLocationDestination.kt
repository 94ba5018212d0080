/*
 * Two favorite-location screens, one for editing and one for saving, each carrying the
 * autocomplete location it acts on.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

sealed interface FavoriteLocationDestination : Destination {
    data class EditFavorite(val location: AutoCompleteLocation) : FavoriteLocationDestination
    data class SaveFavorite(val location: AutoCompleteLocation) : FavoriteLocationDestination
}
