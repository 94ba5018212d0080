/*
 * Opens the search screen with a caller-chosen search type and place-type filter, then turns what
 * it returns into a typed result. The Activity Result API calls createIntent to build the launch
 * intent from a SearchRequest. When the result comes back, it calls parseResult, which reads the
 * "location" and "search-type" serializable extras from an OK result. The outcome is Success or
 * Failure.
 */
package nl.ns.android.activity.search.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.feature.search.SearchActivity
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

class SearchLocationContract :
    ActivityResultContract<SearchRequest, SearchLocationContract.Result>() {

    override fun createIntent(context: Context, input: SearchRequest): Intent =
        SearchActivity.createSearchLocationIntent(
            context,
            input.searchType,
            input.filter.placeTypes
        )

    override fun parseResult(resultCode: Int, intent: Intent?) =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The typed getSerializable overload is used only above TIRAMISU. Otherwise the
            // untyped call is cast with as?, so a value of another class becomes null.
            val selectedLocation: AutoCompleteLocation? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable("location", AutoCompleteLocation::class.java)
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                intent.extras?.getSerializable("location") as? AutoCompleteLocation
            }
            val searchType: SearchType? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable("search-type", SearchType::class.java)
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                intent.extras?.getSerializable("search-type") as? SearchType
            }
            // requireNotNull throws IllegalArgumentException if either extra is missing, so an OK
            // result without both extras throws instead of returning Failure.
            Result.Success(selectedLocation = requireNotNull(selectedLocation), searchType = requireNotNull(searchType))
        } else {
            // A non-OK result code, such as a cancel, or a null intent maps to Failure.
            Result.Failure
        }

    /**
     * Sealed so callers can handle Success and Failure exhaustively in a when.
     */
    sealed interface Result {

        data class Success(
            val selectedLocation: AutoCompleteLocation,
            val searchType: SearchType
        ) : Result

        data object Failure : Result
    }
}
