/*
 * Merges the search-bar, suggestion-action and location callbacks into one interface, so a single
 * object can handle all of the search screen's events.
 */
package nl.ns.feature.search.screen

import nl.ns.feature.search.input.SearchBarCallback
import nl.ns.feature.search.items.SearchSuggestionActionCallback

interface SearchScreenCallback :
    SearchBarCallback,
    SearchSuggestionActionCallback,
    CurrentLocationCallback,
    InitialSearchSuggestionsCallback
