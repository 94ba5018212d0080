/*
 * Holds the facility picked in a station bottom sheet. onFacilityUpdated publishes the facility
 * and location pair through the selectedFacility LiveData. When the location has coordinates, it
 * also records the selection in the shared SelectedPointOfInterest, with the bottom sheet as
 * source.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.details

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
    private val selectedPointOfInterest: SelectedPointOfInterest
) : ViewModel() {

    private val _selectedFacility = MutableLiveData<SelectedFacility>()
    val selectedFacility: LiveData<SelectedFacility> = _selectedFacility

    fun onFacilityUpdated(
        stationStopCode: String,
        welneTiaStation: WelneTiaLocation.NavigatableLocation.Station,
        selectedFacility: PlaceDetails,
        selectedLocation: Location
    ) {
        // Without coordinates the shared selection is left unchanged, but the LiveData below is
        // still updated.
        if (selectedLocation.hasLatLng()) {
            selectedPointOfInterest.set(
                SelectedPoi.SelectedFacilityLocation(
                    stationLocation = welneTiaStation,
                    facility = selectedFacility,
                    location = selectedLocation,
                    selectionSource = SelectionSource.BOTTOM_SHEET
                )
            )
        }

        // Assigning value directly means this must be called on the main thread.
        _selectedFacility.value = SelectedFacility(selectedFacility, selectedLocation)
    }

    /**
     * Pairs the facility with the specific location being shown.
     */
    data class SelectedFacility(
        val facility: PlaceDetails,
        val location: Location,
    )
}
