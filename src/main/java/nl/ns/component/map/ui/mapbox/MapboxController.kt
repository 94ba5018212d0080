/*
 * Binds a Mapbox map view to a MapState in both directions. On construction it hides the compass
 * and scale bar, loads a street style, starts collecting the state's flows and turns on the
 * location puck if permission is granted. Location and zoom updates move the camera through
 * MapboxCameraManager, and marker bundles go to MapboxClusterRenderer. When the camera settles,
 * the camera manager calls handleCameraIdle, which reports the visible bounds and zoom back to
 * MapState. Flow collection runs only while the lifecycle owner is at least STARTED and restarts
 * each time it returns to that state.
 */
package nl.ns.component.map.ui.mapbox

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.toCameraOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import nl.ns.component.map.LocationEvent
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.extensions.toMapboxPoint
import nl.ns.component.map.ui.mapbox.camera.MapboxCameraManager
import nl.ns.component.map.ui.mapbox.clustering.MapboxClusterRenderer
import nl.ns.component.permissions.PermissionHelper
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.domain_common.model.LatLngBounds
import nl.ns.lib.map.domain.MarkerItem
import nl.ns.lib.map.domain.MarkerType

import timber.log.Timber

class MapboxController(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val mapView: MapView,
    private val mapState: MapState,
) {
    private var mapboxMap: MapboxMap = mapView.getMapboxMap()
    private val cameraManager: MapboxCameraManager
    private val scope: LifecycleCoroutineScope = lifecycleOwner.lifecycleScope
    internal val clusterRenderer: MapboxClusterRenderer

    init {
        val initialLocation = mapState.defaultLocation().toMapboxPoint()
        // The camera starts at MapState's default location, and handleCameraIdle is passed in so
        // the camera manager can report camera changes back.
        cameraManager = MapboxCameraManager(mapboxMap, initialLocation, ::handleCameraIdle)
        clusterRenderer = MapboxClusterRenderer(context, mapboxMap, mapState)

        // Hide compass and scale bar
        mapView.compass.enabled = false
        mapView.scalebar.enabled = false

        // These calls must come after the fields above are assigned, because they launch
        // coroutines and register callbacks that use cameraManager and clusterRenderer.
        loadStyle()
        observeFlows()
        enableUsersLiveLocationForMapIfPossible()
    }

    private fun observeFlows() {
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine waits until both flows have emitted, then fires on a change in either,
                // so a zoom change alone re-centres the camera on the latest location.
                combine(
                    mapState.mapLocation,
                    mapState.mapZoomLevel
                ) { mapLocation, zoomLevel ->
                    onLocationEvent(mapLocation, zoomLevel.toDouble())
                }.collect()
            }
        }

        // Observe markers flow
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapState.markersFlow.collect { markersBundle ->
                    updateMarkers(markersBundle)
                }
            }
        }
    }


    /**
     * Updates markers on the map
     * @param markersBundle Map of marker type to marker items
     */
    internal fun updateMarkers(
        markersBundle: Map<MarkerType, List<MarkerItem>>
    ) {
        // Each call launches its own coroutine on the main dispatcher in the lifecycle scope, so
        // the work is dropped if that scope is cancelled first.
        scope.launch(Dispatchers.Main) {
            Timber.d(this::class.simpleName, "Update markers, ${markersBundle.size} types:")
            clusterRenderer.updateMarkers(markersBundle)
        }
    }

    /**
     * Handles camera idle state changes
     * @param isUserAction True if camera movement was user initiated
     */
    internal fun handleCameraIdle(isUserAction: Boolean) {
        val cameraState = mapView.getMapboxMap().cameraState
        // compute bounds
        val southWest = mapboxMap.coordinateBoundsForCamera(cameraState.toCameraOptions()).southwest
        val southWesta = LatLng(
            southWest.latitude(),
            southWest.longitude()
        )
        val northeast = mapboxMap.coordinateBoundsForCamera(cameraState.toCameraOptions()).northeast
        val northeasto = LatLng(
            northeast.latitude(),
            northeast.longitude()
        )
        val bounds = LatLngBounds(
            southWesta,
            northeasto
        )
        mapState.mapViewUpdate(
            bounds,
            (mapboxMap.cameraState.zoom).toFloat(),
            isUserAction
        )
    }

    /**
     * Handles location and zoom level changes
     * @param mapLocation The new map location event
     * @param zoomLevel The new zoom level
     */
    internal fun onLocationEvent(mapLocation: LocationEvent?, zoomLevel: Double) {
        // A null event or a null latLng leaves the camera unchanged. Point.fromLngLat takes
        // longitude first, the reverse of LatLng's order.
        mapLocation?.latLng?.let {
            val point = Point.fromLngLat(
                it.longitude,
                it.latitude
            )
            cameraManager.updateLocation(point, true, zoomLevel)
        }
    }

    private fun loadStyle() {
        // Cluster initialization waits for this callback, so it only happens once a style exists
        // on the map.
        mapboxMap.loadStyleUri("mapbox://styles/mapbox/streets-v11") { style ->
            onStyleLoaded(this, style)
        }
    }

    private fun onStyleLoaded(map: MapboxController, style: Style) {
        map.clusterRenderer.initializeClusters()
    }

    @SuppressLint("MissingPermission")
    fun enableUsersLiveLocationForMapIfPossible() {
        // Without permission nothing changes. The method is public, so it can be called again
        // after permission is granted.
        if (PermissionHelper.hasLocationPermission(context)) {
            mapView.location.enabled = true
        }
    }

    fun getMapCenter(): LatLng {
        // The centre is read by named latitude() and longitude() accessors, so no argument order
        // is swapped here.
        val center = mapboxMap.cameraState.center
        return LatLng(center.latitude(), center.longitude())
    }

}
