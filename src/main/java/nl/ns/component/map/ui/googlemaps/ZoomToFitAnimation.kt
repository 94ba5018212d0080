package nl.ns.component.map.ui.googlemaps

import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import nl.ns.component.map.ZoomToFitEvent
import nl.ns.component.map.ui.extensions.toGoogleMapsLatLng
import nl.ns.component.map.ui.googlemaps.camera.GoogleMapsCameraUtil

internal class ZoomToFitAnimation(
    private val event: ZoomToFitEvent,
    private val cameraPositionState: CameraPositionState,
    private val mapReady: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Camera bounds cannot be applied before the map is ready, so this polls every 50ms until
        // it is.
        while (!mapReady.value) {
            delay(50)
        }

        val googleBounds = event.latlngs.toGoogleMapsLatLng()
        // Turns the event's points into a camera update that fits their bounding box.
        val cameraUpdate = GoogleMapsCameraUtil.getCameraUpdateForBoundingBox(googleBounds)
        cameraPositionState.animate(cameraUpdate)
    }
}

/**
 * Fits the camera around the points of [event]: animated once the map has loaded, at once before
 * that, in both cases once the map is there. An event without points changes nothing.
 */
internal suspend fun CameraPositionState.animateToZoomToFit(event: ZoomToFitEvent, isMapLoaded: Boolean) {
    if (event.latlngs.isEmpty()) return
    awaitMap()
    val cameraUpdate = GoogleMapsCameraUtil.getCameraUpdateForBoundingBox(event.latlngs.toGoogleMapsLatLng())
    if (isMapLoaded) {
        animate(cameraUpdate)
    } else {
        move(cameraUpdate)
    }
}
