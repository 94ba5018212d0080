/*
 * Backs a map screen for picking or editing a location. Each map move reverse-geocodes the centre
 * into selectedLocation and publishes a State with the marker and its display name. In edit mode,
 * init loads the stored location's type and onMapReady centres the map through editLocationEvent.
 * Otherwise, once permission is given, the user's position is emitted and passed to onMapMoved.
 * onStoreButtonSelected saves the edited station or the last geocoded place and marks it as a
 * favourite under the given name and type.
 */
package nl.ns.android.activity.autosuggest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation

class AutoSuggestMapViewModel(
    private val editLocation: AutoCompleteLocation?,
    private val getUserLocation: GetUserLocation,
    private val getReverseGeo: GetReverseGeo,
    private val locationRepository: LocationRepository,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    private var selectedLocation: AutoCompleteLocation? = null

    val userLocationEvent = MutableLiveData<UserLocation>()
    val editLocationEvent = MutableLiveData<Pair<Double, Double>>()
    private val _state = MutableLiveData(State())
    val state: LiveData<State> = _state

    var selectedMyLocationType: MyLocationType? = null

    init {
        // The type is looked up asynchronously, so a map move that completes before this lookup
        // publishes the location without the favourite type.
        editLocation?.id?.let { id ->
            viewModelScope.launch {
                locationRepository.findById(id.toLong())?.let { location ->
                    selectedMyLocationType = location.myLocationType
                }
            }
        }
    }

    fun onLocationPermissionGiven() {
        // We're not going to zoom and center in on Edit mode
        if (editLocation == null) {
            viewModelScope.launch {
                // first() takes a single position and stops collecting, so later position updates
                // do not move the map again.
                val userLocation = getUserLocation().first()
                userLocationEvent.value = userLocation
                onMapMoved(userLocation.latitude, userLocation.longitude)
            }
        }
    }

    fun onMapMoved(latitude: Double, longitude: Double) = viewModelScope.launch {
        selectedLocation = getReverseGeo.invoke(latitude, longitude)
        // A station being edited keeps its station name wherever the map is moved. When reverse
        // geocoding returns null, the name is an empty string.
        val locationName = when {
            editLocation is StationAutoCompleteLocation -> editLocation.station.name
            selectedLocation != null -> AutoSuggestMapLocationFormatter().format(selectedLocation)
            else -> ""
        }
        if (selectedMyLocationType != null) {
            selectedLocation = selectedLocation?.run {
                asFavoriteLocation(isMyLocation, myLocationName, selectedMyLocationType)
            }
        }

        _state.value = State(markerLocation = selectedLocation, locationName = locationName)
    }

    fun onMapReady() {
        editLocation?.let {
            editLocationEvent.value = it.lat to it.lng
        }
    }

    fun onStoreButtonSelected(name: String) {
        // When editing a station, the original station is stored and map moves are ignored.
        val locationToStore = (editLocation as? StationAutoCompleteLocation) ?: selectedLocation
        locationToStore?.let { autoSuggestLocation ->
            viewModelScope.launch {
                val insertedLocation = locationRepository.insertLocation(autoSuggestLocation)
                // If the insert returns null, nothing is marked as a favourite.
                insertedLocation?.let { locationRepository.markAsFavorite(it, name, selectedMyLocationType) }
            }
        }
    }

    fun trackScreen() {
        analytics.trackLegacyScreenView("AutoSuggestMap")
    }

    data class State(
        val markerLocation: AutoCompleteLocation? = null,
        val locationName: String? = null,
    )
}
