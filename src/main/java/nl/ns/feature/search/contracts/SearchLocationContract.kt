/*
 * Activity result contract that links a SearchRequest to SearchActivity. createIntent delegates to
 * the activity's factory, and parseResult reads the chosen location and the search type from the
 * returned extras.
 */
package nl.ns.feature.search.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchRequest
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchResult
import nl.ns.feature.search.SearchActivity
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Launches [SearchActivity] for a [SearchRequest] and reads back the chosen location with the
 * search type it was made for.
 */
class SearchLocationContract : ActivityResultContract<SearchRequest, SearchResult>() {

    /**
     * Only the search type, the filter's place types and the Dutch station flag go into the
     * intent.
     */
    override fun createIntent(context: Context, input: SearchRequest): Intent =
        SearchActivity.createSearchLocationIntent(
            context,
            input.searchType,
            input.filter.placeTypes,
            input.filterDutchStations,
        )

    /**
     * The result is Failure when the search is cancelled, returns no extras, or has no readable
     * location. The search type is optional and may be null in a Success.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SearchResult {
        val extras = intent?.extras
        if (resultCode != Activity.RESULT_OK || extras == null) return SearchResult.Failure
        // The version branch uses either the typed lookup or a cast of the deprecated one. A value
        // of the wrong type gives null either way, which ends in Failure.
        val location = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            extras.getSerializable("location", AutoCompleteLocation::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getSerializable("location") as? AutoCompleteLocation
        } ?: return SearchResult.Failure
        val searchType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            extras.getSerializable("search-type", SearchType::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getSerializable("search-type") as? SearchType
        }
        return SearchResult.Success(location, searchType)
    }
}
