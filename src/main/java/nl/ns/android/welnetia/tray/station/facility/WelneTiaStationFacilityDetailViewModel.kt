/*
 * Holds the facility the user picked at a station, together with its location, and exposes it to
 * observers as read-only LiveData. Each update replaces the held pair and then reports a facility
 * screen view to analytics, passing the station code as text.
 */
package nl.ns.android.welnetia.tray.station.facility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.lib.places.data.model.details.Location
import nl.ns.lib.places.data.model.details.PlaceDetails

class WelneTiaStationFacilityDetailViewModel(private val welneTiaAnalytics: WelneTiaAnalytics) : ViewModel() {
    data class SelectedFacility(val facility: PlaceDetails, val location: Location)

    private val mutableSelectedFacility = MutableLiveData<SelectedFacility>()

    fun onFacilityUpdated(stationUicCode: Int, selectedFacility: PlaceDetails, selectedLocation: Location) {
        /**
         * Assigning value rather than posting it must happen on the main thread, and observers
         * receive the new pair immediately.
         */
        mutableSelectedFacility.value = SelectedFacility(selectedFacility, selectedLocation)
        trackFacilityScreen(stationUicCode.toString(), selectedFacility.name)
    }

    fun trackFacilityScreen(stationUicCode: String, selectedFacilityName: String) {
        welneTiaAnalytics.trackFacilityScreen(stationUicCode, selectedFacilityName)
    }

    val selectedFacilityData: LiveData<SelectedFacility>
        get() = mutableSelectedFacility
}
