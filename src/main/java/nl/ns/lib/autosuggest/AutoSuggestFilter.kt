/*
 * Holds the set of place types an autosuggest query should cover and decides whether suggestions
 * must come from the API. The set can be built from varargs, from a comma-separated code string or
 * from a fixed default.
 */
package nl.ns.lib.autosuggest

import nl.ns.lib.places.model.PlaceType

private val apiPlaceTypes = listOf(
    PlaceType.OV_FIETS,
    PlaceType.ADDRESS,
    PlaceType.GREENWHEELS,
    PlaceType.POI,
    PlaceType.Q_PARK,
    PlaceType.STATION_FACILITY,
    PlaceType.STATIONS_TAXI,
    PlaceType.STOP,
    PlaceType.ZONE_TAXI,
)

data class AutoSuggestFilter(val placeTypes: Set<PlaceType> = emptySet()) {
    companion object {
        @JvmStatic
        fun create(vararg types: PlaceType): AutoSuggestFilter {
            // An empty set makes shouldRetrieveSuggestionsFromApi return true.
            val typeSet = if(types.isEmpty()) emptySet() else setOf(*types)
            return AutoSuggestFilter(typeSet)
        }

        fun default(): AutoSuggestFilter {
            return AutoSuggestFilter(setOf(PlaceType.POI, PlaceType.ADDRESS, PlaceType.STOP, PlaceType.STATION))
        }

        @JvmStatic
        fun from(commaSeparated: String): AutoSuggestFilter {
            val typeSet = if(commaSeparated.isNotEmpty()) {
                // Each piece is passed to PlaceType.fromCode untrimmed, so "POI, STOP" hands "
                // STOP" on as is. Duplicates collapse in the set.
                commaSeparated.split(",").map { PlaceType.fromCode(it) }.toSet()
            } else emptySet()
            return AutoSuggestFilter(typeSet)
        }
    }

    fun shouldRetrieveSuggestionsFromApi(): Boolean {
        // For example, {STATION} alone gives false because STATION is not in apiPlaceTypes, while
        // {STATION, POI} gives true.
        return if(placeTypes.isEmpty()) true else apiPlaceTypes.any { placeTypes.contains(it) }
    }
}
