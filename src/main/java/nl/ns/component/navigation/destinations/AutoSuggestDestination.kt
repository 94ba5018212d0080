/*
 * Describes the auto-suggest destination: a search type plus a filter, which defaults to one
 * created with no arguments.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType

sealed interface AutoSuggestDestination: Destination {
    data class AutoSuggest(
        val searchType: SearchType,
        val filter: AutoSuggestFilter = AutoSuggestFilter.create()
    ): AutoSuggestDestination {
        /**
         * Spreads the place-type list into AutoSuggestFilter.create as varargs.
         */
        constructor(searchType: SearchType, types: List<PlaceType>)
            : this(searchType = searchType, filter = AutoSuggestFilter.create(*types.toTypedArray()))
    }
}
