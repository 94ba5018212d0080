/*
 * Opens the location search with the caller's search type and allowed place types. It returns the
 * chosen AutoCompleteLocation together with the search type read back from the result extras. Any
 * result other than OK, or an absent intent, maps to the single Failure object.
 */
package nl.ns.android.activity.autosuggest.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.android.activity.autosuggest.AutoSuggestActivity
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

class GetAutoSuggestLocation : ActivityResultContract<AutoSuggestRequest, GetAutoSuggestLocation.Result>() {

    /**
     * Only the filter's placeTypes reach the search screen; no other part of the filter is passed
     * on here.
     */
    override fun createIntent(context: Context, input: AutoSuggestRequest): Intent =
        AutoSuggestActivity.createSearchLocationIntent(
            context,
            input.searchType,
            input.filter.placeTypes
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // If the intent has no extras, both this value and searchType end up null.
            val selectedLocation = intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > 33) {
                    extras.getSerializable("selected-location", AutoCompleteLocation::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getSerializable("selected-location") as? AutoCompleteLocation
                }
            }

            val searchType = intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > 33) {
                    extras.getSerializable("search-type", SearchType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getSerializable("search-type") as? SearchType
                }
            }

            // An OK result that lacks either extra throws IllegalArgumentException from
            // requireNotNull instead of returning Failure.
            Result.Success(
                selectedLocation = requireNotNull(selectedLocation),
                searchType = requireNotNull(searchType)
            )
        } else {
            Result.Failure
        }
    }

    sealed interface Result {
        data class Success(
            val selectedLocation: AutoCompleteLocation,
            val searchType: SearchType
        ) : Result

        data object Failure : Result
    }
}
