/*
 * The screens the trip-options screen can navigate to. Each case carries the data its target
 * needs: a travel request to edit, a search type for location lookup, a time and direction for the
 * picker, or a chosen trip and its neighbouring trips.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import java.util.Date

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.mivatec.domain.model.TravelRequest

sealed interface TravelPossibilitiesNavigationDestination {
    /**
     * This case has no payload, so it is a single object, and its toString gives a fixed readable
     * name.
     */
    data object CustomizeDisplayOptions : TravelPossibilitiesNavigationDestination {
        override fun toString() = "CustomizeDisplayOptions"
    }

    data class ChangeTravelOptions(val travelRequest: TravelRequest) : TravelPossibilitiesNavigationDestination
    data class AutoSuggest(val searchType: SearchType) : TravelPossibilitiesNavigationDestination
    data class TimePicker(val isDeparture: Boolean, val date: Date) : TravelPossibilitiesNavigationDestination
    data class TripDetails(val selectedTrip: Trip, val trips: List<Trip>) : TravelPossibilitiesNavigationDestination
}
