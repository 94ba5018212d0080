/*
 * Combines the marker source with a stream of user locations and turns each pair into an
 * AroundMeState posted to LiveData. The location stream emits null first and after a failure, so
 * the list appears without waiting for a fix. Retry resets the state to Loading and asks the
 * marker source to refresh. Selecting a point publishes it as chosen from the bottom sheet.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aroundme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.GetMarkersState
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest

/**
 * Lists the markers of the map nearest first; with a known user location each point gets its
 * distance to the user.
 */
class AroundMeViewModel(
    private val welneTiaAnalytics: WelneTiaAnalytics,
    private val getWelneTiaMarkers: GetWelneTiaMarkers,
    private val getUserLocation: GetUserLocation,
    private val selectedPointOfInterest: SelectedPointOfInterest,
) : ViewModel() {

    private val mutableState = MutableLiveData<AroundMeState>(AroundMeState.Loading)
    val state: LiveData<AroundMeState> = mutableState

    init {
        welneTiaAnalytics.trackFacilityListScreen()
        viewModelScope.launch {
            // combine emits once both flows have a value, and again on each new markers state or
            // location, so distances and order follow the user. It runs on viewModelScope, on the
            // main thread, where the LiveData value may be set.
            combine(getWelneTiaMarkers.markers, userLocations()) { markers, userLocation ->
                toState(markers, userLocation)
            }.collect { mutableState.value = it }
        }
    }

    /**
     * Requests updates with a 10-second interval and a 5-second fastest interval, without high
     * accuracy. The map widens the type so null can be emitted; after an error the stream ends on
     * null, and combine keeps using that null.
     */
    private fun userLocations(): Flow<UserLocation?> =
        getUserLocation(
            interval = Duration.ofSeconds(LOCATION_INTERVAL_SECONDS),
            fastestInterval = Duration.ofSeconds(LOCATION_FASTEST_INTERVAL_SECONDS),
            highAccuracy = false,
        )
            .map<UserLocation, UserLocation?> { it }
            .onStart { emit(null) }
            .catch { emit(null) }

    private fun toState(markers: GetMarkersState, userLocation: UserLocation?): AroundMeState =
        when (markers) {
            GetMarkersState.Loading -> AroundMeState.Loading
            is GetMarkersState.Error -> AroundMeState.Error
            is GetMarkersState.Success -> {
                val locations = markers.data.locations
                if (locations.isEmpty()) {
                    // Only the first server message is kept; with none, Empty carries null.
                    AroundMeState.Empty(markers.data.messages.firstOrNull())
                } else {
                    AroundMeState.PointsOfInterestAvailable(withDistances(locations, userLocation))
                }
            }
        }

    private fun withDistances(locations: List<WelneTiaLocation>, userLocation: UserLocation?): List<WelneTiaLocation> {
        // Without a location, the existing distances decide the order and missing ones go last.
        // Example: distances 300, null, 120 sort to 120, 300, null.
        if (userLocation == null) return locations.sortedBy { it.distance ?: Double.MAX_VALUE }
        val user = userLocation.toLatLng()
        return locations
            .map { it.copyWithDistance(user.distanceToInMeters(LatLng(it.lat, it.lng)).toDouble()) }
            .sortedBy { it.distance }
    }

    fun onRetryClicked() {
        // Loading is shown at once, before the refreshed markers arrive.
        mutableState.value = AroundMeState.Loading
        getWelneTiaMarkers.refresh()
    }

    fun selectPointOfInterest(pointOfInterest: WelneTiaLocation) {
        selectedPointOfInterest.set(SelectedPoi.SelectedLocation(pointOfInterest, SelectionSource.BOTTOM_SHEET))
    }

    private companion object {
        const val LOCATION_INTERVAL_SECONDS = 10L
        const val LOCATION_FASTEST_INTERVAL_SECONDS = 5L
    }
}
