/*
 * Drives one GoogleMap's camera. On construction it jumps to the default position at the default
 * zoom and installs move-start and idle listeners, replacing any listeners set before. All moves
 * go through move, which either animates over MapState.CAMERA_ANIMATION_DURATION_IN_MS or jumps at
 * once. The reason recorded at the start of a move is kept until the camera is idle, and is then
 * passed to onCameraIdle.
 */
package nl.ns.component.map.ui.googlemaps.camera

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import nl.ns.component.map.MapState

/**
 * Moves the camera of [googleMap] and reports camera movement: [onCameraMoveStarted] gets the zoom
 * at the start of a move, [onCameraIdle] the reason (GoogleMap.OnCameraMoveStartedListener) of the
 * last move once the camera is at rest.
 */
internal class GoogleMapCameraManager(
    private val googleMap: GoogleMap,
    private val defaultPosition: LatLng,
    private val onCameraMoveStarted: (zoom: Float) -> Unit,
    private val onCameraIdle: (cameraMoveReason: Int) -> Unit,
) {
    /**
     * Starts as developer animation, so an idle event before any reported move start passes that
     * reason.
     */
    private var cameraMoveReason: Int = GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION

    init {
        updateLocation(defaultPosition, false, MapState.ZOOM_LEVEL_DEFAULT)
        googleMap.setOnCameraMoveStartedListener { reason ->
            cameraMoveReason = reason
            onCameraMoveStarted(googleMap.cameraPosition.zoom)
        }
        googleMap.setOnCameraIdleListener {
            onCameraIdle(cameraMoveReason)
        }
    }

    /**
     * Centres the camera on [latLng]; a null [zoomLevel] keeps the current zoom.
     */
    fun updateLocation(latLng: LatLng, animate: Boolean = false, zoomLevel: Float? = null) {
        // The zoom is read from the camera at the moment of the call.
        val zoom = zoomLevel ?: googleMap.cameraPosition.zoom
        move(CameraUpdateFactory.newLatLngZoom(latLng, zoom), animate)
    }

    /**
     * Moves the camera so that all [latLngs] are visible; an empty list leaves the camera as it is.
     */
    fun zoom2Fit(latLngs: List<LatLng>) {
        if (latLngs.isEmpty()) return
        move(GoogleMapsCameraUtil.getCameraUpdateForBoundingBox(latLngs), true)
    }

    private fun move(cameraUpdate: CameraUpdate, animate: Boolean) {
        if (animate) {
            // The duration constant is converted with toInt because animateCamera takes an int.
            // The null callback means nothing runs when the animation finishes or is cancelled.
            googleMap.animateCamera(cameraUpdate, MapState.CAMERA_ANIMATION_DURATION_IN_MS.toInt(), null)
        } else {
            googleMap.moveCamera(cameraUpdate)
        }
    }
}
