/*
 * Turns the search type, requested place types and travel-assistance setting into a SearchConfig.
 * create builds the filter first; current-location search depends on that filter containing
 * ADDRESS, and accessible-only locations on a planner type with travel assistance on.
 */
package nl.ns.feature.search.config

import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled

class SearchConfigFactory(
  private val searchType: SearchType?,
  private val placeTypes: Set<PlaceType>,
  private val travelAssistanceEnabled: TravelAssistanceEnabled,
) {

  private fun buildFilter(): AutoSuggestFilter {
    // Order matters: via-station search forces stations even when placeTypes is set, and an empty
    // placeTypes falls through to stations when travel assistance is on, otherwise to the default
    // filter.
    return when {
      searchType == SearchType.TRIP_VIA_STATION -> AutoSuggestFilter(setOf(PlaceType.STATION))
      placeTypes.isNotEmpty() -> AutoSuggestFilter(placeTypes)
      travelAssistanceEnabled.isEnabled -> AutoSuggestFilter(setOf(PlaceType.STATION))
      else -> AutoSuggestFilter.default()
    }
  }

  private fun hasAddressType(filter: AutoSuggestFilter): Boolean {
    return filter.placeTypes.contains(PlaceType.ADDRESS)
  }

  private fun useAccessibleLocations(): Boolean {
    return searchType.isPlanner() && travelAssistanceEnabled.isEnabled
  }

  fun create(): SearchConfig {
    val filter = buildFilter()
    return SearchConfig(
      filter,
      hasAddressType(filter),
      useAccessibleLocations(),
    )
  }
}

private fun SearchType?.isPlanner(): Boolean = when (this) {
  SearchType.TRIP_ORIGIN,
  SearchType.TRIP_DESTINATION,
  SearchType.TRIP_VIA_STATION
  -> true

  SearchType.NEARBY_LOCATION,
  SearchType.DEPARTURES,
  null,
  -> false
}
