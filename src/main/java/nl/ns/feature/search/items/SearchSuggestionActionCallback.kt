/*
 * Receives the actions a user can take on a search suggestion location; FavoriteButton calls
 * either the add-favorite or remove-favorite method.
 */
package nl.ns.feature.search.items

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface SearchSuggestionActionCallback {
    fun onAddFavorite(location: AutoCompleteLocation)
    fun onRemoveFavorite(location: AutoCompleteLocation)
    fun onRemoveFromHistory(location: AutoCompleteLocation)
    fun onEditFavorite(location: AutoCompleteLocation)
}
