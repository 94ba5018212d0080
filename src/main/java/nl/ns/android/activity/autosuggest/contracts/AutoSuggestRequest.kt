/*
 * Pairs the search mode with the filter whose place types limit the search screen.
 */
package nl.ns.android.activity.autosuggest.contracts

import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType

data class AutoSuggestRequest(
    val searchType: SearchType,
    val filter: AutoSuggestFilter
)
