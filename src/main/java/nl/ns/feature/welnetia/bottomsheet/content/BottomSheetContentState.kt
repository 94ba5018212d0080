/*
 * Models which content the bottom sheet shows as a sealed hierarchy: an around-me view, detail
 * views for a selected kind of place, and leaf views that carry the station data they need to
 * render.
 */
package nl.ns.feature.welnetia.bottomsheet.content

import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails

sealed interface BottomSheetContentState {
    data object AroundMe : BottomSheetContentState

    sealed interface DetailView : BottomSheetContentState

    data object PickupPoint : DetailView

    data object Btm : DetailView

    data object TrainStation : DetailView

    data object SharedModality : DetailView

    sealed interface DetailLeafView : BottomSheetContentState

    data class TrainStationDepartures(val stationUicCode: Int, val stationName: String) : DetailLeafView

    data class TrainStationFacilityLocations(
        val stationStopCode: String,
        val welneTiaStation: WelneTiaLocation.NavigatableLocation.Station,
        val selectedFacility: PlaceDetails,
    ) : DetailLeafView

    /**
     * Holds the same station and facility fields as TrainStationFacilityLocations, plus the single
     * Location the user picked.
     */
    data class TrainStationFacilityDetail(
        val stationStopCode: String,
        val welneTiaStation: WelneTiaLocation.NavigatableLocation.Station,
        val selectedFacility: PlaceDetails,
        val selectedLocation: Location,
    ) : DetailLeafView

    /**
     * False for AroundMe, true for every DetailView and DetailLeafView.
     */
    val isDetailOrLeaf: Boolean get() = this is DetailView || this is DetailLeafView
}
