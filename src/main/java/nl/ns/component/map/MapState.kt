/*
 * MapState merges the markers, zones, lines and selections of several map layers into StateFlows,
 * and turns camera requests into location and zoom events for the map view. Input comes from the
 * view through mapViewUpdate, which records bounds and zoom and passes them to each layer, and
 * from callers through the selection, navigation and padding methods. Output leaves through
 * mapLocation, mapZoomLevel, zoomToFitFlow, mapButtonDatas and the marker, zone and line flows.
 * startListeners must run before mapViewUpdate, which throws otherwise; it wires up pending
 * marker-id selection, loss of location permission and changes of map view type.
 * Follow-user-location mode is a job that moves the camera to each new distinct user location
 * while the follow flag is set, and a user gesture reported through mapViewUpdate clears that
 * flag.
 */
package nl.ns.component.map

import android.animation.TimeInterpolator
import android.view.animation.OvershootInterpolator
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import nl.ns.component.map.model.MapControlData
import nl.ns.component.map.model.MapLayerData
import nl.ns.component.map.model.MapViewType
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.ui.mapbuttons.MapButtonData
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.map.domain.LineData
import nl.ns.component.map.model.SelectsZone
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.nessie.icons.R as NessieR
import timber.log.Timber

/**
 * Every collector, stateIn and shareIn in this class runs in the given scope, so they live as long
 * as that scope does.
 */
class MapState(
    private val scope: CoroutineScope,
    private val mapLayers: List<MapLayerData<*>>,
    private val mapControl: MapControlData,
    internal val initialMapLocation: LatLng? = null,
    internal val initialZoomLevel: Float? = null,
    private val getLastUserLocation: GetLastUserLocation,
    internal val getUserLocation: GetUserLocation,
    private val getLocationPermission: GetLocationPermission,
    val markerAnimationInterpolator: TimeInterpolator = OvershootInterpolator()
) {
    /**
     * Reads the constructor's mapControl, so the result does not change after updateMapView.
     */
    fun defaultLocation(): LatLng = mapControl.mapViewType.defaultLocation

    // Current zoom level as last reported through mapViewUpdate
    internal var zoomLevel: Float? = null

    /**
     * Null until the first camera request; setNewMapLocation and clusterIconClicked are its only
     * writers.
     */
    private val mutableMapLocation = MutableStateFlow<LocationEvent?>(null)
    /**
     * This is the zoom the state asks the view for, kept apart from zoomLevel, which is the zoom
     * the view last reported.
     */
    private val mutableZoomLevel = MutableStateFlow(mapControl.mapViewType.defaultZoomLevel)

    /**
     * Null until zoomToFit is first called.
     */
    private val mutableZoomToFit = MutableStateFlow<ZoomToFitEvent?>(null)
    private val mutableBottomPadding = MutableStateFlow(0f)
    val mapLocation: StateFlow<LocationEvent?> = mutableMapLocation.asStateFlow()
    val mapZoomLevel: StateFlow<Float> = mutableZoomLevel.asStateFlow()
    val mapBottomPadding: StateFlow<Float> = mutableBottomPadding.asStateFlow()
    val zoomToFitFlow: StateFlow<ZoomToFitEvent?> = mutableZoomToFit.asStateFlow()

    /**
     * Starts true only when the initial view type is FollowUserLocation. centerOnUserLocation sets
     * it, and loss of permission or a user gesture clears it.
     */
    private val mutableFollowUserLocation = MutableStateFlow(mapControl.mapViewType is MapViewType.FollowUserLocation)
    private val followUserLocationFlow: StateFlow<Boolean> = mutableFollowUserLocation.asStateFlow()

    /**
     * Set by showLoadingUntilMarkers and cleared once markers are present or the user moves the
     * map.
     */
    private val mutableLocationLoading = MutableStateFlow(false)
    private val locationLoadingFlow: StateFlow<Boolean> = mutableLocationLoading.asStateFlow()

    /**
     * Marker id waiting to be resolved; the collector in startListeners looks it up in
     * markersFlow, and selected() resets it to null.
     */
    internal val selectedMarkerId = MutableStateFlow<String?>(null)

    private val mutableMapControl = MutableStateFlow(mapControl)
    val mapControlData: StateFlow<MapControlData> = mutableMapControl.asStateFlow()

    val markerTypes: List<MarkerType> = mapLayers.map { it.markerTypes }.flatten()
    /**
     * Null at first; filterNotNull means userLocationSharedFlow emits only real locations. shareIn
     * has no replay here, so a new subscriber sees only locations emitted after it subscribes.
     */
    internal val markerSourceEvents = MutableStateFlow<UserLocation?>(null)
    val userLocationSharedFlow: SharedFlow<UserLocation> = markerSourceEvents.filterNotNull().shareIn(scope, SharingStarted.Lazily)
    /**
     * Keeps the latest shared location, or null before the first one.
     */
    internal val userLocationStateFlow = userLocationSharedFlow.stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Built on first access, and throws if any layer lacks render data for one of its own marker
     * types. If two layers declare the same type, toMap keeps the later layer's entry.
     */
    val markerRenderDatas: Map<MarkerType, MarkerRenderData<MarkerItem>> by lazy {
        mapLayers
            .flatMap { mapLayer ->
                mapLayer.markerTypes.map {
                    val renderData = mapLayer.getMarkerRenderData(it)
                        ?: error("mapLayer ${mapLayer::class.simpleName} does not have renderData for markerType $it")
                    @Suppress("UNCHECKED_CAST")
                    it to (renderData as MarkerRenderData<MarkerItem>)
                }
            }
            .toMap()
    }

    /**
     * Each layer's markers are grouped by type and added with map plus, so a later layer's group
     * replaces an earlier group with the same type key.
     */
    val markersFlow: StateFlow<Map<MarkerType, List<MarkerItem>>> = combine(
        mapLayers.map { it.markersFlow }
    ) { layerMarkers ->
        layerMarkers.fold(mapOf<MarkerType, List<MarkerItem>>()) { all, markers -> all + markers.groupBy { it.type } }
    }.stateIn(scope, SharingStarted.Eagerly, mapOf())

    /**
     * The values this animator emits become the scale of the selected marker in
     * animatedSelectedMarkerFlow.
     */
    internal val selectedMarkerAnimator = ValueAnimatorFlow(
        coroutineScope = scope,
        duration = CAMERA_ANIMATION_DURATION_IN_MS,
        interpolator = markerAnimationInterpolator
    )

    /**
     * Takes the first non-null selection in mapLayers order, so an earlier layer wins when several
     * layers report one.
     */
    val selectedMarkerFlow: StateFlow<MarkerItem?> = combine(
        mapLayers.map { it.selectedMarkerFlow }
    ) { selectedMarkers ->
        selectedMarkers.firstOrNull { it != null }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    data class ScaledMarker(val scale: Float, val item: MarkerItem)

    /**
     * Null whenever nothing is selected; it emits again on each animator value, so the same marker
     * appears with a changing scale.
     */
    val animatedSelectedMarkerFlow: StateFlow<ScaledMarker?> = combine(
        selectedMarkerFlow,
        selectedMarkerAnimator
    ) { marker, scale ->
        marker?.let { ScaledMarker(scale, it) }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    private val mutableSelectedZone = MutableStateFlow<ZoneModel?>(null)
    val selectedZoneFlow: StateFlow<ZoneModel?> = mutableSelectedZone.asStateFlow()

    private val mutableSelectedLine = MutableStateFlow<LineData?>(null)
    val selectedLineFlow: StateFlow<LineData?> = mutableSelectedLine.asStateFlow()

    /**
     * Zones are concatenated in layer order.
     */
    val zonesFlow: StateFlow<List<ZoneModel>> = combine(
        mapLayers.map { it.zones }
    ) { zones ->
        zones.toList().flatten()
    }.stateIn(scope, SharingStarted.Eagerly, listOf())

    val linesFlow: StateFlow<List<LineData>> = combine(
        mapLayers.map { it.lines }
    ) { lines ->
        lines.toList().flatten()
    }.stateIn(scope, SharingStarted.Eagerly, listOf())

    /**
     * Permission is read once at construction and refreshed only by recheckLocationPermission.
     */
    private val mutableLocationPermission = MutableStateFlow(getLocationPermission.get())
    val locationPermission: StateFlow<LocationPermission> = mutableLocationPermission.asStateFlow()

    private val mutableExtraMapButtons = MutableStateFlow<List<MapButtonData>>(listOf())
    /**
     * Example: with showUserLocationButton set, permission granted and following on, the result is
     * the extra buttons followed by one location button with the filled icon; without permission
     * it is only the extras.
     */
    val mapButtonDatas: StateFlow<List<MapButtonData>> = combine(
        locationPermission,
        mapControlData,
        followUserLocationFlow,
        mutableExtraMapButtons
    ) { locationPermission, mapControl, followUserLocation, extraMapButtons ->
        if (mapControl.showUserLocationButton && locationPermission == LocationPermission.PermissionGranted) {
            extraMapButtons + MapButtonData(
                icon = if (followUserLocation) NessieR.drawable.ic_nes_32x32_current_location_filled
                else NessieR.drawable.ic_nes_32x32_current_location,
                onClick = ::centerOnUserLocation
            )
        } else {
            extraMapButtons
        }
    }.stateIn(scope, SharingStarted.Eagerly, listOf())

    /**
     * Written only by mapViewUpdate, and only when the bounds differ from the stored ones.
     */
    var currentMapBounds: LatLngBounds? = null
        private set

    fun zoomToFit(latlngs: List<LatLng>) {
        mutableZoomToFit.value = ZoomToFitEvent(latlngs)
    }

    /**
     * Guard that keeps startListeners from launching its collectors twice.
     */
    private var listenersStarted = false

    private var followUserLocationJob: Job? = null

    /**
     * Synchronized so two threads cannot both pass the guard. selectMarkerOnId reads the flag
     * without the lock, but the check here repeats it.
     */
    @Synchronized
    fun startListeners() {
        if (listenersStarted) return
        listenersStarted = true

        scope.launch {
            // An id set before its marker has loaded is kept until markersFlow contains a marker
            // with that id, and is then selected.
            combine(markersFlow, selectedMarkerId) { markers, markerId ->
                markerId?.let { id -> markers.values.flatten().firstOrNull { it.id == id } }
            }.collect { marker ->
                marker?.let { selected(it) }
            }
        }

        scope.launch {
            locationPermission.collect { permission ->
                if (permission != LocationPermission.PermissionGranted) {
                    disableFollowUserLocation()
                }
            }
        }

        scope.launch {
            // A StateFlow delivers its current value first, so the initial view type is applied as
            // soon as listeners start. Leaving FollowUserLocation cancels the follow job.
            mapControlData.collect { mapControl ->
                if (mapControl.mapViewType !is MapViewType.FollowUserLocation) followUserLocationJob?.cancel()
                when (val mapViewType = mapControl.mapViewType) {
                    is MapViewType.FollowUserLocation -> startFollowUserLocation()
                    is MapViewType.FlexLocation -> applyFlexLocation(mapViewType, mapControl)
                    else -> Unit
                }
            }
        }

    }

    /**
     * Passes no zoom, so setNewMapLocation reuses the last reported zoom and only the center
     * moves.
     */
    private fun recenterOnCurrentBounds() {
        currentMapBounds?.let { bounds ->
            bounds.getCenter().let {
                setNewMapLocation(
                    "centerOnCurrentLocation",
                    LatLng(it.latitude, it.longitude)
                )
            }
        }
    }

    internal fun applyFlexLocation(mapViewType: MapViewType.FlexLocation, mapControl: MapControlData) {
        scope.launch {
            // The location comes first from initialMapLocation, then from the last user location
            // (fetched only when the location button is shown), then from the type's default. The
            // zoom is initialZoomLevel, else the type's default.
            val userLocation = if (mapControl.showUserLocationButton) getLastUserLocation()?.toLatLng() else null
            setNewMapLocation(
                "flexLocation",
                initialMapLocation ?: userLocation ?: mapViewType.defaultLocation,
                initialZoomLevel ?: mapViewType.defaultZoomLevel
            )
        }
    }

    /**
     * Waits for the first marker emission holding a marker at exactly this LatLng, then selects
     * it; the coroutine keeps waiting until such a marker appears or the scope ends.
     */
    internal fun observeMarkersNear(location: LatLng) {
        scope.launch {
            val marker = markersFlow.mapNotNull { markers ->
                markers.values.flatten().firstOrNull { it.latLng == location }
            }.first()
            selected(marker)
        }
    }

    internal fun startFollowUserLocation() {
        // Cancelling the previous job keeps a single follower, so locations are never applied
        // twice.
        followUserLocationJob?.cancel()
        followUserLocationJob = scope.launch {
            // Jumps to the last known location before any live update arrives.
            getLastUserLocation()?.let {
                setNewMapLocation("getLastUserLocation", it.toLatLng())
            }
            // Only pass on locations that differ from the last one seen
            var lastLocation: UserLocation? = null
            // Drops a location equal to the one just before it, so the camera moves only on
            // change.
            val userLocation = userLocationSharedFlow.filter { location ->
                (location != lastLocation).also { lastLocation = location }
            }

            // combine also reruns when the follow flag turns true again, moving the camera to the
            // latest location already seen.
            combine(
                userLocation,
                followUserLocationFlow
            ) { location, followUserLocation ->
                if (followUserLocation) {
                    setNewMapLocation("followUserLocation", location.toLatLng())
                }
            }.collect()
        }
    }

    internal fun showLoadingUntilMarkers(reason: String) {
        mutableLocationLoading.value = true
        // Each call launches a collector that keeps running; it clears the loading flag once
        // loading is set and at least one marker type is present.
        scope.launch {
            combine(markersFlow, locationLoadingFlow) { markers, locationLoading ->
                if (locationLoading && markers.isNotEmpty()) {
                    Timber.d("markers loaded for $reason")
                    disableLocationLoading()
                }
            }.collect()
        }
    }

    fun bottomPaddingChanged(bottomPadding: Float) {
        mutableBottomPadding.value = bottomPadding

        // after adjusting padding adjust zoom/location
        recenterOnCurrentBounds()
    }

    /**
     * Sets the follow flag only in FollowUserLocation mode. Nothing moves when no last location is
     * known.
     */
    fun centerOnUserLocation() {
        if (mapControlData.value.mapViewType is MapViewType.FollowUserLocation) {
            mutableFollowUserLocation.value = true
        }
        scope.launch {
            getCenteringZoom().let { zoomLevel ->
                getLastUserLocation()?.let {
                    setNewMapLocation("centerOnUserLocation", it.toLatLng(), zoomLevel)
                }
            }
        }
    }

    /**
     * Example: reported zoom null gives 15; 13.5 differs from 15 by 1.5, so 15; 14.5 gives null,
     * and setNewMapLocation keeps the reported zoom.
     */
    private fun getCenteringZoom(): Float? {
        val currentZoomLevel = zoomLevel ?: return ZOOM_LEVEL_DEFAULT
        return if (abs(currentZoomLevel - ZOOM_LEVEL_DEFAULT) > 1f) {
            // only adjust zoomLevel if something is significantly different
            ZOOM_LEVEL_DEFAULT
        } else {
            null
        }
    }

    private fun disableFollowUserLocation() {
        if (followUserLocationFlow.value) {
            mutableFollowUserLocation.value = false
        }
    }

    private fun disableLocationLoading() {
        if (locationLoadingFlow.value) {
            mutableLocationLoading.value = false
        }
    }

    fun selectMarkerOnId(id: String?) {
        // Starts the listeners itself, so this can be called before startListeners.
        if (!listenersStarted) {
            startListeners()
        }

        if (mapControl.areMarkersSelectable) {
            // Deselects in every layer first, then stores the id for the startListeners collector
            // to resolve.
            selected(null)
            selectedMarkerId.value = id
        }
    }

    fun selected(item: MarkerItem?) {
        Timber.i("MapState.selected: $item")
        // A SelectsZone item with a zone id selects that zone and stops. One with a null zone id
        // does nothing, because the else branch is skipped.
        if (item is SelectsZone) {
            item.zoneId?.let {
                selectZoneById(it)
                return
            }
        } else if (mapControl.areMarkersSelectable) {
            this.selectedMarkerId.value = null
            mapLayers.forEach {
                // A layer returning true from selected moves the camera in FlexLocation mode: to
                // the subselection at zoom 18, or to the marker keeping the current zoom. A null
                // item never moves it.
                if (it.selected(item)) {
                    item?.takeIf { (mapControlData.value.mapViewType is MapViewType.FlexLocation) }?.let { item ->
                        item.subSelection?.let {
                            setNewMapLocation("selected marker with subselection", it.latLng, ZOOM_LEVEL_SUB_SELECTION)
                        } ?: setNewMapLocation("selected marker " , item.latLng)
                    }
                }
            }
        }
    }

    private fun selectZoneById(zoneId: String) {
        // An unknown id yields null, which clears the zone selection when zones are selectable.
        val zone = zonesFlow.value.firstOrNull { it.zoneId == zoneId }
        selectedZone(zone)
    }

    fun selectedZone(zone: ZoneModel?) {
        if (mapControl.areZonesSelectable) {
            mutableSelectedZone.value = zone
        }
    }

    fun selectedLine(line: LineData) {
        if (mapControl.areLinesSelectable) {
            mutableSelectedLine.value = line
        }
    }

    /**
     * The new control data reaches the mapControlData collector, which starts following or applies
     * the flex location for the new type.
     */
    fun updateMapView(type: MapViewType) {
        mutableMapControl.update {
            withMapViewType(type, it)
        }
    }

    fun clusterIconClicked(latitude: Double, longitude: Double) {
        mutableMapLocation.value = LocationEvent(LatLng(latitude, longitude))
        // Steps one level above the last requested zoom, not the reported one; for example, 12
        // becomes 13.
        mutableZoomLevel.value = mutableZoomLevel.value + 1
    }

    private fun withMapViewType(mapViewType: MapViewType, mapControl: MapControlData) = mapControl.copy(
        mapViewType = mapViewType
    )

    private fun onUserInteraction(isUserAction: Boolean) {
        if (isUserAction) {
            disableFollowUserLocation()
            disableLocationLoading()
        }
    }

    fun setExtraMapButtons(buttonDatas: List<MapButtonData>) {
        mutableExtraMapButtons.value = buttonDatas
    }

    /**
     * With an explicit zoom that value is emitted. Otherwise the last reported zoom is emitted
     * again, so the requested zoom matches what the view shows; if none was reported, the zoom
     * stays unchanged.
     */
    fun setNewMapLocation(source: String, location: LatLng, zoomLevel: Float? = null) {
        Timber.d("locationUpdate from: $source $location zoomFlow ${mutableZoomLevel.value} newZoomlevel:$zoomLevel currentZoomLevel: ${this.zoomLevel}")
        mutableMapLocation.value = LocationEvent(location)
        zoomLevel?.let {
            mutableZoomLevel.value = it
        } ?: run {
            this.zoomLevel?.let {
                mutableZoomLevel.value = it
            }
        }
    }

    fun onNavigateToLocation(id: String?, latLng: LatLng, zoomLevel: Float? = null) {
        // Navigation without a zoom uses 15, then selects the marker by id if one is given.
        setNewMapLocation("onNavigateToLocation", latLng, zoomLevel ?: ZOOM_LEVEL_DEFAULT)
        id?.let { selectMarkerOnId(it) }
    }

    fun recheckLocationPermission() {
        mutableLocationPermission.value = getLocationPermission.get()
    }

    fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float, isUserAction: Boolean) {
        if (!listenersStarted) throw IllegalStateException("call startListeners before using MapState")

        // When the bounds are unchanged, neither the stored zoom nor the layers are updated, but a
        // user gesture is still handled below.
        if (latLngBounds != currentMapBounds) {
            Timber.d("mapViewUpdate zoomlevel: $zoomLevel isUserAction: $isUserAction latLngBounds: $latLngBounds")

            this.zoomLevel = zoomLevel
            currentMapBounds = latLngBounds

            mapLayers.forEach {
                it.mapViewUpdate(latLngBounds, zoomLevel)
            }
        }
        onUserInteraction(isUserAction)
    }

    companion object {
        /**
         * Used as the duration of selectedMarkerAnimator.
         */
        const val CAMERA_ANIMATION_DURATION_IN_MS = 300L
        const val MINIMUM_GPS_LOCATION_DELTA_METERS = 3
        const val BTM_ID_PREFIX = "NL:S:"
        const val ZOOM_LEVEL_DEFAULT = 15f
        const val ZOOM_LEVEL_SUB_SELECTION = 18f
        const val ZOOM_LEVEL_BOUNDING_BOX = 20f
        /**
         * Builds a MapState with no layers, default control data, location sources that yield
         * nothing and a fixed permission, with listeners already started. It runs in GlobalScope,
         * so its collectors are never cancelled.
         */
        fun getEmptyMapState(locationPermission: LocationPermission): MapState {
            return MapState(
                scope = GlobalScope,
                mapLayers = listOf(),
                mapControl = MapControlData(),
                getLastUserLocation = object : GetLastUserLocation {
                    override suspend fun invoke(): UserLocation? = null
                },
                getUserLocation = object : GetUserLocation {
                    override fun invoke(
                        interval: Duration,
                        fastestInterval: Duration,
                        highAccuracy: Boolean,
                        startWithLastKnown: Boolean
                    ): Flow<UserLocation> = emptyFlow()
                },
                getLocationPermission = object : GetLocationPermission {
                    override fun get(): LocationPermission = locationPermission
                }
            ).also {
                it.startListeners()
            }
        }
    }
}
