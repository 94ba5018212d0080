/*
 * Starts the location search in NEARBY_LOCATION mode over a fixed set of six place types. It
 * returns only the chosen location and takes no real input. A non-OK result or missing intent
 * gives Failure.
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
import nl.ns.lib.places.model.PlaceType

class GetNearbyLocation : ActivityResultContract<Unit, GetNearbyLocation.Result>() {
    /**
     * The Unit input is ignored, and the search type and place types are fixed here instead of
     * coming from the caller.
     */
    override fun createIntent(context: Context, input: Unit): Intent =
        AutoSuggestActivity.createSearchLocationIntent(
            context,
            SearchType.NEARBY_LOCATION,
            setOf(
                PlaceType.STATION,
                PlaceType.STOP,
                PlaceType.POI,
                PlaceType.ADDRESS,
                PlaceType.OV_FIETS,
                PlaceType.Q_PARK
            )
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // Uses the same SDK-dependent read as the other contracts. On older SDK levels an
            // extra of another type becomes null.
            val selectedLocation = intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > 33) {
                    extras.getSerializable("selected-location", AutoCompleteLocation::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getSerializable("selected-location") as? AutoCompleteLocation
                }
            }

            // Unlike GetAutoSuggestLocation, the search type extra is not read. An OK result
            // without a readable location throws IllegalArgumentException.
            Result.Success(requireNotNull(selectedLocation))
        } else {
            Result.Failure
        }
    }

    sealed interface Result {
        data class Success(val location: AutoCompleteLocation) : Result

        data object Failure : Result
    }
}
