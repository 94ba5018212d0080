package nl.ns.component.map.ui.googlemaps

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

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
 * Moves the camera to [position]: animated once the map has loaded, at once before that. Like any
 * camera update it waits until the map is there.
 */
internal suspend fun CameraPositionState.animateToCameraPosition(position: CameraPosition, isMapLoaded: Boolean) {
    awaitMap()
    val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
    if (isMapLoaded) {
        animate(cameraUpdate, 800)
    } else {
        move(cameraUpdate)
    }
}

/**
 * Suspends until the map is attached to this state: camera updates can only be made from then on.
 */
internal suspend fun CameraPositionState.awaitMap() {
    snapshotFlow { projection }.first { it != null }
}
