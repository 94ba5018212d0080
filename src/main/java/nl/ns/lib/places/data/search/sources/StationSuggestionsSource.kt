/*
 * Produces station autocomplete suggestions. When the query is non-empty and STATION is among the
 * requested place types, every station from GetStations is tested with the matcher, and each match
 * is wrapped as a StationAutoCompleteLocation inside a successful Result. The constructor lets the
 * matcher be replaced; by default it is Station.matches.
 */
package nl.ns.lib.places.data.search.sources

import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.GetStations
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

internal class StationSuggestionsSource(
    private val getStations: GetStations,
    private val matcher: (Station, String) -> Boolean = Station::matches,
) : SearchSuggestionsSource {

    override suspend fun getSuggestions(
        query: String,
        placeTypes: Set<PlaceType>,
    ): Result<List<AutoCompleteLocation>> {
        // Either condition returns an empty success before any station is loaded.
        if (query.isEmpty() || PlaceType.STATION !in placeTypes) {
            return Result.success(emptyList())
        }

        val stations = getStations()
        return Result.success(
            stations.filter { matcher(it, query) }
                .map { StationAutoCompleteLocation(station = it) },
        )
    }
}

/**
 * Code matching needs the whole code, ignoring case, while name and synonyms match on any
 * contained part, so a partial query can match by name but never by code.
 */
fun Station.matches(query: String): Boolean {
    return this.code.value.equals(other = query, ignoreCase = true) ||
        this.name.contains(query, ignoreCase = true) ||
        this.synonyms.any { it.contains(query, ignoreCase = true) }
}
