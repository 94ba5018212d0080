/*
 * Backs a map screen where the user picks a location and saves it as a favourite, either new or
 * replacing an existing one. The chosen location starts as the initial location and is replaced by
 * reverse-geocoding results as the map moves, or by the user's own position once permission is
 * given. The custom name, location type and geocoded name live in the SavedStateHandle and are
 * combined with the selected location into one State. Storing reads that State, so a location must
 * have been selected before the store button is handled.
 */
package nl.ns.feature.favorite.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.places.format.defaultFormattedName
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.result.Result
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.location.GetReverseGeo
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation

class AutoSuggestMapViewModel(
    private val initialLocation: AutoCompleteLocation?,
    private val getUserLocation: GetUserLocation,
    private val getReverseGeo: GetReverseGeo,
    private val locationRepository: LocationRepository,
    private val analytics: AnalyticsTracker,
    private val savedState: SavedStateHandle,
) : ViewModel() {

    /**
     * One-shot signals for the view: the user's current position, and the coordinates the map
     * should centre on when it opens for an existing location.
     */
    val userLocationEvent = MutableLiveData<UserLocation>()
    val editLocationEvent = MutableLiveData<Pair<Double, Double>>()

    /**
     * Kept outside the SavedStateHandle, so after recreation it starts again from initialLocation
     * while the names and type are restored.
     */
    private val selectedLocation = MutableStateFlow(initialLocation)
    private val locationType: StateFlow<MyLocationType> =
        savedState.getStateFlow(LOCATION_TYPE_KEY, resolveLocationType())
    private val customName: StateFlow<String?> =
        savedState.getStateFlow(CUSTOM_NAME_KEY, initialLocation?.myLocationName)
    private val geoName: StateFlow<String> =
        savedState.getStateFlow(GEO_NAME_KEY, formatLocationName())

    /**
     * Emits only after all four flows have a value. Until the first collection, state.value is
     * createInitialState(), and it stays current only while something collects it.
     */
    val state: StateFlow<State> = combine(
        selectedLocation,
        geoName,
        customName,
        locationType
    ) { location: AutoCompleteLocation?, geoName: String, customName: String?, type: MyLocationType ->
        State(
            location = location,
            markerLabel = geoName,
            name = customName ?: geoName,
            type = type
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), createInitialState())

    fun onLocationNameChanged(name: String) {
        savedState[CUSTOM_NAME_KEY] = name
    }

    fun onLocationPermissionGiven() {
        // Runs only when adding a new location. It takes one user-location emission and passes it
        // through onMapMoved, so a reverse-geocode lookup follows.
        if (initialLocation == null) viewModelScope.launch {
            with(getUserLocation().first()) {
                userLocationEvent.value = this
                onMapMoved(latitude, longitude)
            }
        }
    }

    fun onLocationTypeChecked(type: MyLocationType) {
        savedState[LOCATION_TYPE_KEY] = type
    }

    fun onMapMoved(latitude: Double, longitude: Double) {
        val lastLatLng = state.value.location?.run { LatLng(lat, lng) }
        // Movements of less than 10 meters do not trigger a new reverse geocode lookup
        val movedSufficiently =
            lastLatLng == null || lastLatLng.distanceToInMeters(LatLng(latitude, longitude)) >= 10
        if (movedSufficiently) viewModelScope.launch {
            val result = getReverseGeo(latitude, longitude)
            // A failed lookup is ignored, so the previous location and marker label stay in place.
            if (result is Result.Success) {
                selectedLocation.value = result.data
                savedState[GEO_NAME_KEY] = result.data.defaultFormattedName()
            }
        }
    }

    fun onMapReady() {
        state.value.location?.let {
            editLocationEvent.value = Pair(it.lat, it.lng)
        }
    }

    fun onStoreButtonSelected(name: CharSequence?, type: MyLocationType?) {
        val location = checkNotNull(state.value.location) { "Missing location to store" }
        trackFavoriteEvent(location)
        // The old record is removed only when both its latitude and its longitude differ from the
        // stored location.
        initialLocation?.id?.let { if (initialLocation.lat != location.lat && initialLocation.lng != location.lng) locationRepository.removeLocation(it) }
        // The inserted record is marked as favourite with a null name stored as "" and a null type
        // as DEFAULT.
        locationRepository.insertLocation(location)
            .let { locationRepository.markAsFavorite(it, name?.toString().orEmpty(), type ?: MyLocationType.DEFAULT) }
    }

    fun trackScreen() {
        analytics.trackLegacyScreenView("AutoSuggestMap")
    }

    /**
     * For a basic location the custom name is blanked first, so the label shows the formatted
     * address rather than the user's name. A null or other location gives "".
     */
    private fun formatLocationName(): String = with(initialLocation) {
        when (this) {
            is BasicAutoCompleteLocation -> copy(myLocationName = "").defaultFormattedName()
            is StationAutoCompleteLocation -> copy().defaultFormattedName()
            else -> ""
        }
    }

    private fun resolveLocationType(): MyLocationType =
        initialLocation?.myLocationType
            ?: if (initialLocation?.type == PlaceType.STATION) MyLocationType.STATION
            else MyLocationType.DEFAULT

    private fun createInitialState(): State =
        State(initialLocation, formatLocationName(), initialLocation.defaultFormattedName(), resolveLocationType())

    /**
     * An existing id counts as an edit, sent without parameters; a new location sends its place
     * type.
     */
    private fun trackFavoriteEvent(location: AutoCompleteLocation) = when {
        location.id != null -> analytics.trackEvent("favorite_edit")
        else -> mapOf("destination_type" to location.type.name)
            .let { analytics.trackEvent("favorite_add", it) }
    }

    data class State(
        val location: AutoCompleteLocation?,
        val markerLabel: String,
        val name: String,
        val type: MyLocationType,
    )

    private companion object {
        private const val LOCATION_TYPE_KEY = "location-type"
        private const val CUSTOM_NAME_KEY = "custom-name"
        private const val GEO_NAME_KEY = "geo-name"
    }
}
