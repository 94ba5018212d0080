/*
 * Opens the location search restricted to stations and turns its result into a Dutch Station plus
 * the search type echoed back. The only input is the SearchType. parseResult reads both values
 * from the result intent's extras. It returns Success or one of two Failure cases.
 */
package nl.ns.android.activity.autosuggest.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.android.activity.autosuggest.AutoSuggestActivity
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.data.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.ticket.domain.model.Station

class AutoSuggestStationContract : ActivityResultContract<SearchType, AutoSuggestStationContract.Result>() {
    override fun createIntent(context: Context, input: SearchType): Intent =
        AutoSuggestActivity.createSearchLocationIntent(
            context,
            input,
            setOf(PlaceType.STATION)
        )

    override fun parseResult(resultCode: Int, intent: android.content.Intent?): Result {
        // A cancelled result and a missing intent are both reported as Error, with no separate
        // cancel case.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return Result.Failure.Error
        }

        // Newer SDK levels use the typed getSerializable. Older ones cast instead, so an extra of
        // another type becomes null through as?.
        val location = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT > 33) {
                extras.getSerializable("selected-location", StationAutoCompleteLocation::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getSerializable("selected-location") as? StationAutoCompleteLocation
            }
        }
        val station = location?.station

        if (station == null) {
            return Result.Failure.Error
        }

        // The country check runs before the search type is read, so a non-Dutch station gives
        // NotADutchStation even when the search type is missing.
        if (station.country != "NL") {
            return Result.Failure.NotADutchStation
        }

        // Only the UIC code and the long name are carried into the ticket-domain Station.
        val extractedStation = Station(station.uicCode, station.names.long)

        val searchType = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT > 33) {
                extras.getSerializable("search-type", SearchType::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getSerializable("search-type") as? SearchType
            }
        }

        // A missing search type still gives Error after a valid Dutch station has been found.
        if (searchType == null) {
            return Result.Failure.Error
        }
        return Result.Success(
            station = extractedStation, searchType = searchType
        )
    }

    sealed interface Result {
        data class Success(val station: Station, val searchType: SearchType) : Result

        sealed interface Failure : Result {
            data object Error : Failure
            data object NotADutchStation : Failure
        }
    }
}
