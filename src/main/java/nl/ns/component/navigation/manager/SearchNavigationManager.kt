/*
 * Opens search screens and sends picked locations back in two ways: through callbacks registered
 * for each result type, or through an ActivityResultContract that turns a SearchRequest into a
 * SearchResult. The fragment passed to each register call may be null.
 */
package nl.ns.component.navigation.manager

import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * A manager that takes a SearchDestination and navigates to it.
 */
interface SearchNavigationManager {

    fun navigateTo(destination: SearchDestination)

    fun registerForSearchResult(
        fragment: Fragment?,
        callback: (NavigationResult.Search) -> Unit,
    )

    fun unregisterForAutoSuggestLocationResult()

    fun registerForSelectFavoriteStopResult(
        fragment: Fragment?,
        callback: (NavigationResult.SelectFavoriteStop) -> Unit,
    )

    /**
     * Input is a SearchRequest and output is a SearchResult, either Success with the picked
     * location or Failure.
     */
    val contract: ActivityResultContract<SearchRequest, SearchResult>

    /**
     * filterDutchStations defaults to false, so callers must ask for it.
     */
    data class SearchRequest(
        val searchType: SearchType?,
        val filter: AutoSuggestFilter,
        val filterDutchStations: Boolean = false,
    )

    /**
     * Sealed, so a when over results must handle both Success and Failure.
     */
    sealed interface SearchResult {
        // searchType is nullable, matching the nullable searchType in SearchRequest.
        data class Success(val selectedLocation: AutoCompleteLocation, val searchType: SearchType?) : SearchResult
        data object Failure : SearchResult
    }
}
