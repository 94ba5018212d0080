/*
 * Bundles the search type and autosuggest filter that SearchLocationContract turns into a search
 * intent.
 */
package nl.ns.android.activity.search.contracts

import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType

data class SearchRequest(
    val searchType: SearchType,
    val filter: AutoSuggestFilter
)
