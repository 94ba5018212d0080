/*
 * Opens the search screen in NEARBY_LOCATION mode with a fixed set of place types, so it takes no
 * input (Unit). parseResult reads only the "location" extra from an OK result and wraps it in
 * Success.
 */
package nl.ns.android.activity.search.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.feature.search.SearchActivity
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

class SearchNearbyLocationContract : ActivityResultContract<Unit, SearchNearbyLocationContract.Result>() {

    /**
     * The set here decides which kinds of place the search offers. Adding or removing a PlaceType
     * changes that for every caller of this contract.
     */
    override fun createIntent(context: Context, input: Unit): Intent = SearchActivity.createSearchLocationIntent(
        context,
        SearchType.NEARBY_LOCATION,
        setOf(PlaceType.STATION, PlaceType.STOP, PlaceType.POI, PlaceType.ADDRESS, PlaceType.OV_FIETS, PlaceType.Q_PARK)
    )

    override fun parseResult(resultCode: Int, intent: Intent?): Result = if (resultCode == Activity.RESULT_OK && intent != null) {
        val location: AutoCompleteLocation? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("location", AutoCompleteLocation::class.java)
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            intent.extras?.getSerializable("location") as? AutoCompleteLocation
        }

        // requireNotNull throws IllegalArgumentException when the extra is absent or of another
        // class; it does not return Failure.
        Result.Success(location = requireNotNull(location))
    } else {
        // A non-OK result code or a null intent yields Failure.
        Result.Failure
    }

    sealed interface Result {

        data class Success(val location: AutoCompleteLocation) : Result
        data object Failure : Result
    }
}
