/*
 * Lists the targets this flow can navigate to, each case carrying the data its target needs; being
 * sealed, a when over it can cover every case without an else branch.
 */
package nl.ns.feature.planner.advice

import java.util.Date
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.mivatec.domain.model.TravelRequest

sealed interface MivaTecNavigationDestination {

    data object CustomizeDisplayOptions : MivaTecNavigationDestination

    data class ChangeTravelOptions(val travelRequest: TravelRequest) : MivaTecNavigationDestination

    data class AutoSuggest(val searchType: SearchType) : MivaTecNavigationDestination

    data class TimePicker(val isDeparture: Boolean, val date: Date) : MivaTecNavigationDestination

    /**
     * Carries the whole trip list along with the chosen trip.
     */
    data class TripDetails(val selectedTrip: Trip, val trips: List<Trip>) : MivaTecNavigationDestination
}
