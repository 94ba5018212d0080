/*
 * Matches typed text against an in-memory station list and returns the hits as local
 * StationAutoCompleteLocations scored by match kind. Station.matches checks its rules from
 * strongest to weakest, and the first rule that hits sets the score, so a lower score means a
 * closer match.
 */
package nl.ns.android.activity.autosuggest.provider

import nl.ns.android.domein.autocomplete.MatchScore
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.data.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.Origin

class StationAutoSuggestProvider(
    private val matcher: (Station, String) -> MatchScore = Station::matches
) : LocalAutoSuggestProvider {

    /**
     * Empty until a caller assigns it, and while empty suggest returns nothing.
     */
    var stations: List<Station> = emptyList()

    override fun suggest(text: String): List<AutoCompleteLocation> =
        stations.filter { matcher(it, text).isMatch }
            .map {
                StationAutoCompleteLocation(it).apply {
                    // The matcher runs a second time here to get the score; with the default
                    // matcher, text that starts a station's name scores 5.
                    score = matcher(it, text).score.value
                    origin = Origin.LOCAL
                }
            }
}

fun Station.matches(prefix: String) = when {
    // Exact MatchType (train station code)
    this.code.value.equals(prefix, ignoreCase = true) ->
        MatchScore(isMatch = true, score = 1)

    // Start MatchType results (train station names that start with query text)
    this.name.startsWith(prefix, ignoreCase = true) ->
        MatchScore(isMatch = true, score = 5)
    this.synonyms.any { it.startsWith(prefix, ignoreCase = true) } ->
        MatchScore(isMatch = true, score = 5)

    // In MatchType results (train station names that partially matches the query text)
    this.name.contains(prefix, ignoreCase = true) ->
        MatchScore(isMatch = true, score = 8)
    this.synonyms.any { it.contains(prefix, ignoreCase = true) } ->
        MatchScore(isMatch = true, score = 8)
    else -> MatchScore(isMatch = false)
}
