/*
 * Owns the map state of the nearby-me screen and links it to the shared point-of-interest
 * selection in both directions. Marker taps are written to the selection with source MAP, and
 * selections from other sources move the map. Filtering on the source keeps these two paths from
 * feeding each other. The marker and zone layers share viewModelScope, so their loads end when the
 * ViewModel is cleared. At that point the last known map centre is also stored.
 */
package nl.ns.feature.welnetia.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import nl.ns.component.map.MapState
import nl.ns.component.map.model.MapControlData
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.feature.welnetia.disruptions.DisruptionsController
import nl.ns.feature.welnetia.map.facilities.StationFacilityImageCache
import nl.ns.feature.welnetia.map.markers.WelneTiaMarker
import nl.ns.feature.welnetia.map.zones.ZoneMarkerMapLayer
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.places.details.GetPlacesDetails
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.model.FilterSelection
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SelectionSource
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest

/**
 * State of the nearby-me map: the selected filters that the markers are fetched with, the zone
 * message shown over the map and the map center kept for the next visit.
 */
class WelneTiaMapViewModel(
    private val deeplinkType: WelneTiaDeepLinkType?,
    private val getWelneTiaMarkers: GetWelneTiaMarkers,
    private val latestMapLocation: LatestMapLocation,
    private val getLastUserLocation: GetLastUserLocation,
    private val getUserLocation: GetUserLocation,
    private val selectedPointOfInterest: SelectedPointOfInterest,
    private val welneTiaAnalytics: WelneTiaAnalytics,
    private val getZonesForBoundingBox: GetZonesForBoundingBox,
    private val getLocationPermission: GetLocationPermission,
    private val disruptionsController: DisruptionsController,
    private val placesDetails: GetPlacesDetails,
    private val stationFacilityImageCache: StationFacilityImageCache,
) : ViewModel() {

    /**
     * The interaction message of the selected zone. It is null when no zone is selected or the
     * message was dismissed.
     */
    private val mutableToastMessage = MutableStateFlow<ZoneInfo?>(null)
    val toastMessage: StateFlow<ZoneInfo?> = mutableToastMessage.asStateFlow()

    /**
     * The current filters, read by the disruptions controller. Markers get the same filters
     * separately through getWelneTiaMarkers.setFilters.
     */
    private val filterSelection = MutableStateFlow(FilterSelection())

    private val welneTiaMapLayer = WelneTiaMapLayer(viewModelScope, getWelneTiaMarkers)
    /**
     * The zone layer loads nothing until its provider and modality type are set by a selection.
     */
    private val zoneMarkerMapLayer = ZoneMarkerMapLayer(viewModelScope, getZonesForBoundingBox)

    // A deeplink position wins over the map center of the previous visit.
    val mapState = MapState(
        scope = viewModelScope,
        mapLayers = listOf(welneTiaMapLayer, zoneMarkerMapLayer),
        mapControl = MapControlData(),
        initialMapLocation = deeplinkType?.latLngOptional ?: latestMapLocation.get(),
        initialZoomLevel = deeplinkType?.zoomLeveloptional?.toFloat(),
        getLastUserLocation = getLastUserLocation,
        getUserLocation = getUserLocation,
        getLocationPermission = getLocationPermission,
    )

    /**
     * Runs after mapState is initialized, because property initializers and init blocks run in
     * source order. Moving this block above mapState would make it use mapState before it is
     * initialized.
     */
    init {
        disruptionsController.onResume(viewModelScope, filterSelection.asStateFlow())
        mapState.startListeners()
        (deeplinkType as? WelneTiaDeepLinkType.WelneTiaMarker)?.let {
            // A marker deeplink also navigates to that marker at its own zoom level, after the
            // listeners have started.
            mapState.onNavigateToLocation(it.welnetiaLocationId, it.latLng, it.zoomLevel.toFloat())
        }
        // A marker tapped on the map becomes the selected point of interest; a tap beside the
        // markers clears it.
        viewModelScope.launch {
            // drop(1) skips the value present when collection starts, so only later marker changes
            // are written to the selection.
            mapState.selectedMarkerFlow.drop(1).collect { marker ->
                selectedPointOfInterest.set(
                    (marker as? WelneTiaMarker)?.let { SelectedPoi.SelectedLocation(it.welneTiaLocation, SelectionSource.MAP) }
                        ?: SelectedPoi.None(SelectionSource.MAP)
                )
            }
        }
        // A zone tapped on the map shows its message; clearing the zone hides it.
        viewModelScope.launch {
            // A zone without an interaction message also gives null, so no message is shown for
            // it.
            mapState.selectedZoneFlow.collect { zone -> mutableToastMessage.value = zone?.zoneInteractionMessage }
        }
        // A location chosen in the bottom sheet is shown and selected on the map.
        viewModelScope.launch {
            // Map-sourced selections are filtered out; without this filter, a tap would navigate
            // the map back to the marker just tapped. A selected facility location leaves the map
            // as it is.
            selectedPointOfInterest.get().filter { it.selectionSource != SelectionSource.MAP }.collect { poi ->
                when (poi) {
                    is SelectedPoi.SelectedLocation -> mapState.onNavigateToLocation(poi.location.id, LatLng(poi.location.lat, poi.location.lng))
                    is SelectedPoi.None -> mapState.selected(null)
                    is SelectedPoi.SelectedFacilityLocation -> Unit
                }
            }
        }
    }

    fun onToastDismissed() {
        mutableToastMessage.value = null
    }

    /**
     * The filters are kept in two places, the stored selection and the marker source. Each call
     * must update both.
     */
    fun onFiltersSelected(selectedFilters: FilterSelection) {
        filterSelection.value = selectedFilters
        getWelneTiaMarkers.setFilters(selectedFilters.queryFilterTypes)
    }

    /**
     * The stored centre becomes the initialMapLocation of the next ViewModel when no deeplink
     * position is given.
     */
    fun onMapClosed(mapCenter: LatLng) {
        latestMapLocation.store(mapCenter)
    }

    fun trackMapScreen() {
        welneTiaAnalytics.trackMapScreen()
    }

    /**
     * The centre of the view the map last reported is kept when the map closes, so the next visit
     * opens there.
     */
    override fun onCleared() {
        // With no reported bounds nothing is stored, and the previous centre stays.
        mapState.currentMapBounds?.let { onMapClosed(it.getCenter()) }
    }
}
