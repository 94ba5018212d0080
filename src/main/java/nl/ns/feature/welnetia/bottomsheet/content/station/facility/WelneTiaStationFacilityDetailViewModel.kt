/*
 * Keeps the facility and location chosen in the station facility detail sheet and publishes them
 * as LiveData. When the location passes hasLatLng(), it is also recorded as the selected point of
 * interest, marked as coming from the bottom sheet.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails

class WelneTiaStationFacilityDetailViewModel(
    private val selectedPointOfInterest: SelectedPointOfInterest,
) : ViewModel() {

    private val mutableSelectedFacility: MutableLiveData<SelectedFacility> = MutableLiveData()
    val selectedFacility: LiveData<SelectedFacility> = mutableSelectedFacility

    fun onFacilityUpdated(
        stationStopCode: String,
        welneTiaStation: WelneTiaLocation.NavigatableLocation.Station,
        selectedFacility: PlaceDetails,
        selectedLocation: Location
    ) {
        // Locations that fail hasLatLng() skip the point-of-interest update, so this call leaves
        // any earlier selection in place.
        if (selectedLocation.hasLatLng()) {
            selectedPointOfInterest.set(
                SelectedPoi.SelectedFacilityLocation(
                    welneTiaStation = welneTiaStation,
                    placeDetails = selectedFacility,
                    selectedLocation = selectedLocation,
                    selectionSource = SelectionSource.BOTTOM_SHEET
                )
            )
        }
        // This is set in every case, so observers see the new facility even when no point of
        // interest was recorded; assigning value must happen on the main thread.
        mutableSelectedFacility.value = SelectedFacility(selectedFacility, selectedLocation)
    }

    data class SelectedFacility(val facility: PlaceDetails, val location: Location)
}
