/*
 * Lists every kind of content the bottom sheet can show, so a caller handles each case
 * exhaustively. Cases without data are singletons. Station departure and facility cases carry the
 * station identifiers and selections needed to build their content.
 */
package nl.ns.feature.welnetia.bottomsheet

import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails

sealed class BottomSheetContentState {
    data object AroundMe : BottomSheetContentState()
    data object Btm : BottomSheetContentState()
    data object SharedModality : BottomSheetContentState()
    data class StationDeparture(
        val stationUicCode: Int,
        val stationName: String
    ) : BottomSheetContentState()

    data object PickupPoint : BottomSheetContentState()
    data object StationFacility : BottomSheetContentState()
    data class StationFacilityLocations(
        val stationStopCode: String,
        val welneTiaStation: WelneTiaLocation.NavigatableLocation.Station,
        val selectedFacility: PlaceDetails
    ) : BottomSheetContentState()

    /**
     * Holds the same three fields as StationFacilityLocations plus the chosen Location, so this
     * state keeps the station and facility the location belongs to.
     */
    data class StationFacilityDetail(
        val stationStopCode: String,
        val welneTiaStation: WelneTiaLocation.NavigatableLocation.Station,
        val selectedFacility: PlaceDetails,
        val selectedLocation: Location
    ) : BottomSheetContentState()
}
