/*
 * Adds clicks on a suggested location, clearing recent locations, and acknowledging a shown error
 * snackbar to the current-location and suggestion-action events.
 */
package nl.ns.feature.search.screen

import nl.ns.feature.search.items.SearchSuggestionActionCallback
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface InitialSearchSuggestionsCallback : CurrentLocationCallback, SearchSuggestionActionCallback {
    fun onLocationClick(location: AutoCompleteLocation)

    fun onErrorSnackbarShown()

    fun onClearRecentLocationsClick()
}
