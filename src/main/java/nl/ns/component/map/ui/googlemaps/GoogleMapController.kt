/*
 * Binds one GoogleMap to a MapState: it configures the map once, then keeps its markers, clusters,
 * zone polygons, lines and camera in step with the state, and reports clicks and camera moves back
 * to it. Setup in init runs in a fixed order: camera manager, style, minimum zoom, map click, the
 * lifecycle-bound collectors, then the marker click routing. Drawing goes through lazily created
 * marker, polygon, polyline and cluster managers that this controller owns. The draw methods
 * launch updater coroutines on the main thread, and the observers, collectors and updaters all
 * receive this controller and work on its shared collections.
 */
package nl.ns.component.map.ui.googlemaps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.ns.component.map.MapState
import nl.ns.component.map.model.GoogleMapsMarkerItem
import nl.ns.component.map.model.GoogleMapsZoneModel
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.ui.extensions.asDescriptor
import nl.ns.component.map.ui.extensions.centerBounds
import nl.ns.component.map.ui.extensions.toGoogleMapPattern
import nl.ns.component.map.ui.extensions.toGoogleMapsLatLng
import nl.ns.component.map.ui.googlemaps.camera.GoogleMapCameraManager
import nl.ns.component.map.ui.googlemaps.clustering.MapLayerClusterRenderer
import nl.ns.component.map.ui.googlemaps.style.applyNSStyle
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.map.domain.LineData

/**
 * Suppresses the lint warning raised when click listeners are set directly on the GoogleMap while
 * maps-utils managers are also in use.
 */
@SuppressLint("PotentialBehaviorOverride")
internal class GoogleMapController(
    private val lifecycleOwner: LifecycleOwner,
    internal val context: Context,
    internal val googleMap: GoogleMap,
    internal val mapState: MapState,
) {
    /**
     * Assigned in init by initCameraManager before any collector starts, so it is set before any
     * code launched from init runs.
     */
    internal lateinit var cameraManager: GoogleMapCameraManager
    private val lifecycleScope: LifecycleCoroutineScope = lifecycleOwner.lifecycleScope

    /**
     * Built on first access, and that access also creates markerManager, because the cluster
     * managers share it.
     */
    internal val clusterManagers: Map<MarkerType, ClusterManager<GoogleMapsMarkerItem<MarkerItem>>> by lazy { createClusterManagers() }
    internal val markerManager: MarkerManager by lazy { createMarkerManager() }
    /**
     * Cluster items currently shown, keyed by marker type.
     */
    internal val itemMarkerMap: MutableMap<MarkerType, List<GoogleMapsMarkerItem<MarkerItem>>> = mutableMapOf()
    /**
     * Holds only the selection markers from drawSelectedMarkers, so they can be removed before the
     * next selection is drawn.
     */
    private val markers: MutableList<Marker> = mutableListOf()
    internal val polygonManager: PolygonManager by lazy { createPolygonManager() }
    internal val polylineManager: PolylineManager by lazy { createPolylineManager() }

    internal val zonePolygonPairs: MutableList<GoogleMapsZoneModel> = mutableListOf()
    internal val linePolylinePairs: MutableList<LineData> = mutableListOf()
    /**
     * Starts with an all-zero event; because it is a StateFlow, setting a value equal to the
     * current one emits nothing.
     */
    internal val layoutChangeFlow = MutableStateFlow(LayoutChangeEvent(0, 0, 0, 0))

    init {
        with(googleMap) {
            isIndoorEnabled = false
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isIndoorLevelPickerEnabled = false

            // Runs first so the camera callbacks exist before style, zoom limits and collectors
            // touch the map.
            initCameraManager(this)
            applyNSStyle(context)
            // Reads the view type once, at construction, from the current map control data.
            setMinZoomPreference(mapState.mapControlData.value.mapViewType.minimumZoomLevel)
            setOnMapClickListener(::onMapClicked)
        }
        launchCollectors()
        // Routes every marker click through markerManager, which passes it on to the collection
        // that owns the clicked marker, such as the selection collection or a cluster manager.
        googleMap.setOnMarkerClickListener(markerManager)
    }

    private fun selectLine(data: LineData, line: Polyline) {
        mapState.selectedLine(data)
    }

    /**
     * Builds one polygon option set per polygon in the zone and draws nothing itself.
     * Color.parseColor throws for a color string it cannot parse. The 2 dp stroke becomes 6 px at
     * density 3.0.
     */
    internal fun createZonePolygons(zone: GoogleMapsZoneModel): List<Pair<PolygonManager.Collection, PolygonOptions>> {
        val fillColor = Color.parseColor(zone.fillColor)
        val strokeColor = Color.parseColor(zone.strokeColor)
        val strokeWidthPixels = 2 * context.resources.displayMetrics.density

        return zone.googleMapsPolygons.map { googleMapsPolygon ->
            val polygonOptions: PolygonOptions = PolygonOptions()
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(strokeWidthPixels)
                .clickable(true)
                .zIndex(zone.zIndex.toFloat())
                .addAll(googleMapsPolygon.googleMapLatLngs)

            // Each hole is cut out of this polygon only.
            googleMapsPolygon.holesLatLngs.forEach {
                polygonOptions.addHole(it)
            }

            // All polygons of a zone share one collection keyed by zoneId, so later calls reuse it
            // and reset the same click listener.
            val collection: PolygonManager.Collection =
                polygonManager.getCollection(zone.zoneId) ?: polygonManager.newCollection(zone.zoneId)
            collection.setOnPolygonClickListener { polygon ->
                selectZone(zone, polygon)
            }

            Pair(collection, polygonOptions)
        }
    }

    private fun selectZone(model: GoogleMapsZoneModel, polygon: Polygon) {
        mapState.selectedZone(model.zoneModel)
    }

    private fun createMarkerManager(): MarkerManager = MarkerManager(googleMap)

    private fun createPolygonManager(): PolygonManager = PolygonManager(googleMap)

    private fun createPolylineManager(): PolylineManager = PolylineManager(googleMap)

    /**
     * Replaces the listeners on every cluster manager, so the latest call decides whether clicks
     * reach mapState.
     */
    internal fun setClusterClickEnabled(clickEnabled: Boolean) {
        clusterManagers.forEach { (_, clusterManager) ->
            clusterManager.setOnClusterClickListener { cluster -> onClusterClicked(clickEnabled, cluster) }
            clusterManager.setOnClusterItemClickListener { item ->
                onClusterItemClicked(clickEnabled, item)
            }
        }
    }

    private fun onClusterClicked(
        clickEnabled: Boolean,
        cluster: Cluster<GoogleMapsMarkerItem<MarkerItem>>,
    ): Boolean {
        if (clickEnabled) {
            mapState.clusterIconClicked(cluster.position.latitude, cluster.position.longitude)
        }
        // Returns true even when clicks are disabled, which consumes the click so the map does not
        // apply its default handling.
        return true
    }

    private fun onClusterItemClicked(
        clickEnabled: Boolean,
        item: GoogleMapsMarkerItem<MarkerItem>?,
    ): Boolean {
        if (clickEnabled) {
            // A null item is left unhandled only when clicks are enabled; when disabled the click
            // is still consumed.
            item ?: return false
            mapState.selected(item.markerItem)
        }
        return true
    }

    /**
     * A tap on empty map clears the selection.
     */
    private fun onMapClicked(latLng: LatLng) {
        mapState.selected(null)
    }

    /**
     * Starts nine independent coroutines. repeatOnLifecycle cancels each one when the owner drops
     * below STARTED and restarts it on the next start, so every observer begins collecting again
     * from scratch.
     */
    private fun launchCollectors() {
        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LocationCollector(this@GoogleMapController).collect()
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZoomToFitCollector(this@GoogleMapController).collect()
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MarkersObserver(this@GoogleMapController).observe()
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PermissionObserver(this@GoogleMapController).observe()
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZonesObserver(this@GoogleMapController).observe()
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LinesObserver(this@GoogleMapController).observe()
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SelectedMarkerCollector(this@GoogleMapController)(this)
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MapControlDataObserver(this@GoogleMapController)(this)
            }
        }

        lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                BottomPaddingObserver(this@GoogleMapController)(this)
            }
        }
    }

    private fun createClusterManagers(): Map<MarkerType, ClusterManager<GoogleMapsMarkerItem<MarkerItem>>> {
        return MapLayerClusterRenderer.getClusterManagers(
            markerRenderDatas = mapState.markerRenderDatas,
            markerManager = markerManager,
            context = context,
            googleMap = googleMap
        )
    }

    /**
     * Each call launches its own coroutine on Main, because map objects must be changed on the
     * main thread.
     */
    internal fun drawLines(lines: List<LineData>) {
        lifecycleScope.launch(Dispatchers.Main) {
            PolylinesUpdater(lineDatas = lines, controller = this@GoogleMapController)(this)
        }
    }

    internal fun drawMarkerItems(itemMap: Map<MarkerType, List<GoogleMapsMarkerItem<MarkerItem>>>) {
        lifecycleScope.launch(Dispatchers.Main) {
            MarkersUpdater(itemMap, this@GoogleMapController)(this)
        }
    }

    /**
     * Draws the selected item and, if present, its subSelection on top of the clustered markers.
     * The main item gets zIndex 20 and the subSelection 21, so the subSelection lies above it.
     * Items whose type has no render data are skipped.
     */
    internal fun drawSelectedMarkers(selectedItem: GoogleMapsMarkerItem<MarkerItem>?, scale: Float?, context: Context) {
        // Clears the previous selection first, so a null selectedItem just removes it.
        markers.forEach { it.remove() }
        markers.clear()

        selectedItem?.let { item ->
            val collection: MarkerManager.Collection =
                markerManager.Collection().apply { setOnMarkerClickListener(::onMarkerClicked) }
            listOf(item.markerItem, selectedItem.markerItem.subSelection)
                .filterNotNull()
                .forEachIndexed { index, markerItem ->
                    val markerRenderData: MarkerRenderData<MarkerItem>? =
                        mapState.markerRenderDatas[markerItem.type] as MarkerRenderData<MarkerItem>?

                    markerRenderData?.let {
                        val createDrawData: MarkerDrawData =
                            markerRenderData.createDrawData(markerItem, 18f, true, scale ?: 1f, context)
                        val markerOptions: MarkerOptions =
                            MarkerOptions()
                                .title(markerItem.title)
                                .position(markerItem.latLng.toGoogleMapsLatLng())
                                .icon(createDrawData.asDescriptor(context))
                                .anchor(createDrawData.anchorU, createDrawData.anchorV)
                                .rotation(createDrawData.rotation)
                                .zIndex(20f + index)
                        val marker: Marker = collection.addMarker(markerOptions)

                        // The tag keeps the model item with the marker.
                        marker.tag = markerItem
                        markers.add(marker)
                    }
                }
        }
    }

    private fun onMarkerClicked(marker: Marker): Boolean {
        mapState.selected(null)
        return true
    }

    internal fun drawZones(zones: List<GoogleMapsZoneModel>) {
        lifecycleScope.launch(Dispatchers.Main) {
            PolygonsUpdater(zoneModels = zones, controller = this@GoogleMapController)(this)
        }
    }

    /**
     * Redraws markers from the latest markersFlow value, then reports the visible center bounds
     * and zoom to mapState. The move counts as a user action only when the reason equals
     * REASON_GESTURE. Reclustering runs last, after the new items are queued.
     */
    internal fun onCameraMoveFinished(cameraMoveReason: Int) {
        drawMarkerItems(itemMap = GoogleMapsMarkerItem.toMapWithGoogleMarkerItem(mapState.markersFlow.value))

        // Reads centerBounds twice, so both corners are taken from the same camera state only if
        // the camera does not move in between.
        val southwest = googleMap.centerBounds.southwest
        val northeast = googleMap.centerBounds.northeast
        val visibleBounds: LatLngBounds = LatLngBounds(
            nl.ns.framework.coordinates.LatLng(southwest.latitude, southwest.longitude),
            nl.ns.framework.coordinates.LatLng(northeast.latitude, northeast.longitude)
        )

        mapState.mapViewUpdate(
            latLngBounds = visibleBounds,
            zoomLevel = googleMap.cameraPosition.zoom,
            isUserAction = cameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
        )

        // Each cluster manager reclusters for the new camera position.
        clusterManagers.values.forEach { it.onCameraIdle() }
    }

    private fun initCameraManager(googleMap: GoogleMap) {
        this.cameraManager = GoogleMapCameraManager(
            googleMap = googleMap,
            defaultPosition = mapState.defaultLocation().toGoogleMapsLatLng(),
            onCameraMoveStarted = ::onCameraZoomChanged,
            onCameraIdle = ::onCameraMoveFinished
        )
    }

    private fun onCameraZoomChanged(zoom: Float) {
        // Zoom changes are ignored.
    }

    /**
     * Converts dp to pixels for both width and pattern; 4 dp at density 2.75 gives 11 px.
     * Color.parseColor throws for a color it cannot parse.
     */
    internal fun createPolyline(line: LineData): Pair<PolylineManager.Collection, PolylineOptions> {
        val lineColor = Color.parseColor(line.color)
        val scaledLineWidth = line.widthDp * context.resources.displayMetrics.density

        val polylineOptions = PolylineOptions()
            .color(lineColor)
            .width(scaledLineWidth)
            .clickable(true)
            .zIndex(line.zIndex)
            .pattern(line.pattern.toGoogleMapPattern(context.resources.displayMetrics.density))
            .addAll(line.points.map { LatLng(it.lat, it.lng) })

        // Lines sharing an id share one collection, and its click listener is replaced with the
        // one for this line.
        val polylineCollection =
            polylineManager.getCollection(line.id) ?: polylineManager.newCollection(line.id)

        polylineCollection.setOnPolylineClickListener { polyline -> selectLine(line, polyline) }

        return polylineCollection to polylineOptions
    }

    /**
     * Yields null instead of failing when centerBounds throws a NullPointerException.
     */
    val mapCenter: LatLng?
        get() = try {
            googleMap.centerBounds.center
        } catch (e: NullPointerException) {
            null
        }

    /**
     * Publishes the new layout to anything collecting layoutChangeFlow.
     */
    fun layoutUpdated(event: LayoutChangeEvent) {
        layoutChangeFlow.value = event
    }
}
