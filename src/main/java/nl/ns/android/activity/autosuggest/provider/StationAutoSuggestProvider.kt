package nl.ns.android.activity.autosuggest.provider

import nl.ns.android.domein.autocomplete.MatchScore
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.data.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.Origin

/**
 * The matcher is injectable so tests can replace Station::matches.
 */
class StationAutoSuggestProvider(
    private val matcher: (Station, String) -> MatchScore = Station::matches
) : LocalAutoSuggestProvider {

    var stations: List<Station> = emptyList()

    override fun suggest(text: String): List<AutoCompleteLocation> =
        stations.filter { matcher(it, text).isMatch }
            .map {
                StationAutoCompleteLocation(it).apply {
                    score = matcher(it, text).score
                    origin = Origin.LOCAL
                }
            }
}
