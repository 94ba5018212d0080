package nl.ns.component.map.ui.googlemaps

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CameraPositionAnimation(
    private val cameraPositionState: CameraPositionState,
    private val position: CameraPosition,
    private val mapReady: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The map must be ready before any camera update, so this polls every 50ms and only then
        // animates.
        while (!mapReady.value) {
            delay(50)
        }

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
        // Moves to the target position over an 800ms animation.
        cameraPositionState.animate(cameraUpdate, 800)
    }
}

/**
 * Moves the camera to [position]: animated once the map has loaded, at once before that.
 */
internal suspend fun CameraPositionState.animateToCameraPosition(position: CameraPosition, isMapLoaded: Boolean) {
    val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
    if (isMapLoaded) {
        animate(cameraUpdate, 800)
    } else {
        move(cameraUpdate)
    }
}
