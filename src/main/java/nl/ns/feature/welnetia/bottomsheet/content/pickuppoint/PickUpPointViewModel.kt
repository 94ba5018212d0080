/*
 * Turns the shared point-of-interest selection into the pick-up point card and its distance line.
 * selectedLocation narrows the selection to pick-up points and drops repeats. selectedPickUpPoint
 * fetches details for each new location, and distanceToPickupPointLocation combines the same
 * location with the user's position. Both public flows start from selectedLocation, so each one
 * keeps its own collection of the selection.
 */
package nl.ns.feature.welnetia.bottomsheet.content.pickuppoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.result.Result
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.GetPickupPointDetails
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.welnetia.domain.util.getDistanceWithBulletDivider

/**
 * Shows the selected OV-fiets or Q-Park pick-up point with its details, and its distance to the
 * user when location permission is granted.
 */
class PickUpPointViewModel(
    private val getUserLocation: GetUserLocation,
    private val getLocationPermission: GetLocationPermission,
    private val selectedPointOfInterest: SelectedPointOfInterest,
    private val getPickupPointDetails: GetPickupPointDetails,
    private val analytics: WelneTiaAnalytics,
    private val pickupPointUiModelMapper: PickupPointUiModelMapper,
) : ViewModel() {

    /**
     * Any selection that is not a pick-up point maps to null. distinctUntilChanged stops equal
     * successive locations from fetching details or tracking the screen again.
     */
    private val selectedLocation: Flow<WelneTiaLocation.PickUpPointLocation?> =
        selectedPointOfInterest.get()
            .map { (it as? SelectedPoi.SelectedLocation)?.location as? WelneTiaLocation.PickUpPointLocation }
            .distinctUntilChanged()

    // Without details the pick-up point is shown with what the marker already carries.
    val selectedPickUpPoint: Flow<PickupPointUIModel?> = selectedLocation.map { location ->
        location?.let {
            // The screen is tracked inside map on a cold flow. It therefore runs once per distinct
            // location for every collector of selectedPickUpPoint.
            trackScreen(it)
            // map handles values one at a time, so a slow details call delays the card of a later
            // selection until it returns.
            when (val details = getPickupPointDetails(it)) {
                is Result.Success -> pickupPointUiModelMapper.map(details.data)
                is Result.Error -> pickupPointUiModelMapper.map(it)
            }
        }
    }

    /**
     * combine emits only after both inputs have emitted once, and until then the value is the
     * initial null. WhileSubscribed keeps the upstream running for 5 s after the last collector
     * leaves, so a short configuration change does not restart location updates.
     */
    val distanceToPickupPointLocation: StateFlow<String?> =
        combine(selectedLocation, userLocations()) { location, userLocation ->
            if (location == null || userLocation == null) {
                null
            } else {
                getDistanceWithBulletDivider(userLocation.toLatLng(), LatLng(location.lat, location.lng))
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), null)

    /**
     * Permission is read once, while distanceToPickupPointLocation is built during construction.
     * The choice between live updates and a constant null therefore holds for the ViewModel's
     * lifetime.
     */
    private fun userLocations(): Flow<UserLocation?> =
        if (getLocationPermission.get() is LocationPermission.PermissionGranted) {
            // Updates come about every 10 s and at most every 5 s, without high accuracy. The map
            // widens the type to nullable so that catch can emit null. A location failure then
            // becomes a missing distance, and this flow ends.
            getUserLocation(
                interval = Duration.ofSeconds(LOCATION_INTERVAL_SECONDS),
                fastestInterval = Duration.ofSeconds(LOCATION_FASTEST_INTERVAL_SECONDS),
                highAccuracy = false,
            ).map<UserLocation, UserLocation?> { it }.catch { emit(null) }
        } else {
            flowOf(null)
        }

    private fun trackScreen(location: WelneTiaLocation.PickUpPointLocation) {
        when (location) {
            is WelneTiaLocation.PickUpPointLocation.OVFiets -> analytics.trackOVFietsScreen()
            is WelneTiaLocation.PickUpPointLocation.QPark -> analytics.trackPandRScreen()
        }
    }

    private companion object {
        const val STOP_TIMEOUT_MILLIS = 5_000L
        const val LOCATION_INTERVAL_SECONDS = 10L
        const val LOCATION_FASTEST_INTERVAL_SECONDS = 5L
    }
}
