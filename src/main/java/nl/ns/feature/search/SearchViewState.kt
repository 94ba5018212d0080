/*
 * Holds the search screen's immutable state: the place-search result, nearby, favorite and recent
 * locations, the location-fetch status and an optional toast. showDefaultSuggestions is computed
 * once from searchResult when an instance is built.
 */
package nl.ns.feature.search

import nl.ns.framework.localization.ResString
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.search.SearchPlacesResult

data class SearchViewState(
  val searchResult: SearchPlacesResult,
  val nearbyLocations: NearbyLocations,
  val favoriteLocations: List<AutoCompleteLocation>,
  val recentLocations: List<AutoCompleteLocation>,
  val fetchLocationStatus: FetchLocationStatus,
  val messageToast: ResString.ResId? = null,
) {

  /**
   * True for an Empty result, or for Content with no suggestions that is not partial; Content with
   * empty suggestions and isPartialResult true gives false.
   */
  val showDefaultSuggestions: Boolean = searchResult is SearchPlacesResult.Empty ||
    searchResult is SearchPlacesResult.Content &&
    searchResult.suggestions.isEmpty() &&
    !searchResult.isPartialResult

  companion object {
    /**
     * A null savedQuery becomes an empty query, so the initial state shows default suggestions.
     */
    fun initial(savedQuery: String? = null) = SearchViewState(
      searchResult = SearchPlacesResult.Content(
        query = savedQuery.orEmpty(),
        suggestions = emptyList(),
        isPartialResult = false,
      ),
      nearbyLocations = NearbyLocations.Loading,
      favoriteLocations = emptyList(),
      recentLocations = emptyList(),
      fetchLocationStatus = FetchLocationStatus.Idle,
      messageToast = null,
    )
  }
}
