/*
 * Search destinations: Search takes a nullable search type plus an autosuggest filter, while the
 * other two need no arguments or only a correlation string.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType

sealed interface SearchDestination : Destination {

    data class Search(
        val searchType: SearchType?,
        val filter: AutoSuggestFilter = AutoSuggestFilter.create()
    ) : SearchDestination {
        /**
         * Spreads the place-type list into the varargs of AutoSuggestFilter.create, so an empty
         * list makes the same call as the default filter.
         */
        constructor(searchType: SearchType?, types: List<PlaceType>) : this(
            searchType,
            AutoSuggestFilter.create(*types.toTypedArray())
        )
    }

    data object SearchAndSaveAsFavorite : SearchDestination

    data class SelectFavoriteStop(val correlationId: String) : SearchDestination
}
