/*
 * Connects search destinations to activity-result launches. The activity registers one launcher
 * per flow, each with a callback, and stores it in a field; navigateTo later uses that launcher to
 * start the flow. Results reach the caller's callback only when they are a success variant, and
 * all other results are dropped. The Search and SelectFavoriteStop destinations need their
 * launcher registered before navigateTo, or it throws.
 */
package nl.ns.feature.search

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.manager.SearchNavigationManager
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchRequest
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchResult
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.feature.search.contracts.SearchLocationContract
import nl.ns.feature.search.contracts.SelectFavoriteStopContract

class SearchNavigationManagerImpl(private val activity: AppCompatActivity) : SearchNavigationManager {

    /**
     * Each read of this property builds a new contract instance; registerForSearchResult reads it
     * once per registration.
     */
    override val contract: ActivityResultContract<SearchRequest, SearchResult> get() = SearchLocationContract()

    override fun registerForSearchResult(fragment: Fragment?, callback: (NavigationResult.Search) -> Unit) {
        // Each call replaces the stored launcher, so only the most recent registration is
        // reachable through navigateTo.
        searchLauncher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = contract,
            callback = { result ->
                handleSearchResult(callback, result)
            }
        )
    }

    override fun registerForSelectFavoriteStopResult(fragment: Fragment?, callback: (NavigationResult.SelectFavoriteStop) -> Unit) {
        selectFavoriteStopLauncher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = SelectFavoriteStopContract(),
            callback = { result ->
                handleSelectFavoriteStopResult(callback, result)
            }
        )
    }

    /**
     * Only the search launcher is unregistered, and the field still holds it afterwards.
     */
    override fun unregisterForAutoSuggestLocationResult() {
        searchLauncher?.unregister()
    }

    override fun navigateTo(destination: SearchDestination) {
        // SearchAndSaveAsFavorite starts the activity directly, so it needs no registration and
        // delivers no result through these callbacks. The other two destinations go through their
        // launchers and throw IllegalStateException when none was registered.
        when (destination) {
            is SearchDestination.Search ->
                searchLauncher?.launch(destination.toSearchRequest())
                    ?: throw IllegalStateException("ActivityResultCallback should be registered before launching the activity")

            is SearchDestination.SearchAndSaveAsFavorite ->
                activity.startActivity(SearchActivity.createFavoriteLocationSelectionIntent(activity))

            is SearchDestination.SelectFavoriteStop ->
                selectFavoriteStopLauncher?.launch(destination.correlationId)
                    ?: throw IllegalStateException("ActivityResultCallback should be registered before launching the activity")
        }
    }

    private fun handleSearchResult(callback: (NavigationResult.Search) -> Unit, result: SearchResult) {
        // Results other than Success produce no callback.
        if (result is SearchResult.Success) callback(NavigationResult.Search(result.selectedLocation, result.searchType))
    }

    private fun handleSelectFavoriteStopResult(callback: (NavigationResult.SelectFavoriteStop) -> Unit, result: SelectFavoriteStopContract.Result) {
        if (result is SelectFavoriteStopContract.Result.Success) {
            // The correlation id passed in at launch is echoed back here, so the caller can match
            // the result to its request.
            callback(NavigationResult.SelectFavoriteStop(result.selectedLocation, result.correlationId))
        }
    }

    // The remaining request parameter keeps its default value
    private fun SearchDestination.Search.toSearchRequest() = SearchRequest(
        searchType,
        filter,
    )

    /**
     * Stays null until registerForSearchResult runs.
     */
    private var searchLauncher: ActivityResultLauncher<SearchRequest>? = null
    /**
     * Takes the correlation id string from the SelectFavoriteStop destination as its launch input.
     */
    private var selectFavoriteStopLauncher: ActivityResultLauncher<String>? = null
}
