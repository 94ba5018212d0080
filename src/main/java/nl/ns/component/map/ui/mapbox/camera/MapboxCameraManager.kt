/*
 * Positions a Mapbox map camera and tells the caller, each time the map goes idle, whether a user
 * drag came before it. On construction it jumps to a default point, then registers a move listener
 * and an idle listener that share the userMoved flag. A drag sets the flag, and the next idle
 * event passes it on and clears it.
 */
package nl.ns.component.map.ui.mapbox.camera

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.observable.eventdata.MapIdleEventData
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import nl.ns.component.map.ui.extensions.fromInternalZoomLevel
import nl.ns.component.map.ui.factory.MapProvider

class MapboxCameraManager(
    private val map: MapboxMap,
    private val defaultCameraPosition: Point,
    private val onCameraIdle: (userMoved: Boolean) -> Unit,
) {
    /**
     * Only a drag gesture sets this, so camera moves made in code report false.
     */
    private var userMoved: Boolean = false

    init {
        moveToDefaultPosition()
        registerListeners()
    }

    private fun moveToDefaultPosition() {
        // Uses a fixed zoom of 15.0 instead of the current camera zoom.
        updateLocation(defaultCameraPosition, false, 15.0)
    }

    private fun registerListeners() {
        map.addOnMoveListener(
            object : OnMoveListener {
                override fun onMoveBegin(detector: MoveGestureDetector) {
                    userMoved = true
                }

                override fun onMove(detector: MoveGestureDetector): Boolean {
                    // Returning false leaves the gesture to the map's own handling.
                    return false
                }

                override fun onMoveEnd(detector: MoveGestureDetector) {
                    // no-op
                }
            },
        )

        map.addOnMapIdleListener {
            onMapIdle(it)
        }
    }

    private fun onMapIdle(eventData: MapIdleEventData) {
        // Reports before the reset, so the callback sees every drag since the previous idle event.
        onCameraIdle(userMoved)

        userMoved = false
    }

    fun updateLocation(
        point: Point,
        animate: Boolean = false,
        zoomPosition: Double? = null,
    ) {
        // Takes zoomPosition when given, otherwise the current camera zoom, and passes either
        // through fromInternalZoomLevel.
        val currentZoom = (zoomPosition ?: map.cameraState.zoom).fromInternalZoomLevel(MapProvider.MAPBOX)

        val cameraOptions = CameraOptions.Builder()
            .zoom(currentZoom)
            .center(point)
            .build()

        if (animate) {
            map.easeTo(
                cameraOptions,
                mapAnimationOptions {
                    duration(300L)
                },
            )
        } else {
            map.setCamera(cameraOptions)
        }
    }
}
