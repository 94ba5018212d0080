/*
 * Opens the search screen limited to stations and turns the picked location into a ticket-domain
 * Station. parseResult checks four things in order: an OK result with an intent, a
 * StationAutoCompleteLocation under "location", a country of "NL", and a SearchType under
 * "search-type". Only when all pass does it return Success. A non-Dutch station gives
 * NotADutchStation, and every other miss gives Error, so missing extras never throw here.
 */
package nl.ns.android.activity.search.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.ns.feature.search.SearchActivity
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.locations.Station
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

class SearchStationContract : ActivityResultContract<SearchType, SearchStationContract.Result>() {

    override fun createIntent(context: Context, input: SearchType): Intent = SearchActivity.createSearchLocationIntent(
        context,
        input,
        setOf(PlaceType.STATION)
    )

    override fun parseResult(resultCode: Int, intent: Intent?): Result =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // If the extra is absent or not a StationAutoCompleteLocation, the safe call on
            // .station makes station null, which leads to Error.
            val station: Station? = (
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getSerializable("location", StationAutoCompleteLocation::class.java)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    intent.extras?.getSerializable("location") as? StationAutoCompleteLocation
                }
                )?.station

            if (station != null) {
                // This is an exact string match. For example, a station with country "BE" yields
                // NotADutchStation before the search type is read.
                if (station.country == "NL") {
                    val searchType: SearchType? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.extras?.getSerializable("search-type", SearchType::class.java)
                    } else {
                        @Suppress("DEPRECATION", "UNCHECKED_CAST")
                        intent.extras?.getSerializable("search-type") as? SearchType
                    }

                    if (searchType != null) {
                        // Maps the lib.locations Station to the ticket-domain Station using only
                        // the UIC code value and the long name.
                        Result.Success(
                            station = nl.ns.lib.ticket.domain.model.Station(
                                station.uicCode.value,
                                station.names.long
                            ),
                            searchType = searchType
                        )
                    } else {
                        Result.Failure.Error
                    }
                } else {
                    Result.Failure.NotADutchStation
                }
            } else {
                Result.Failure.Error
            }
        } else {
            Result.Failure.Error
        }

    sealed interface Result {

        data class Success(
            val station: nl.ns.lib.ticket.domain.model.Station,
            val searchType: SearchType
        ) : Result

        /**
         * Failure is itself sealed, so callers can tell a non-Dutch station apart from a generic
         * Error in an exhaustive when.
         */
        sealed interface Failure : Result {
            data object NotADutchStation : Failure
            data object Error : Failure
        }
    }
}
