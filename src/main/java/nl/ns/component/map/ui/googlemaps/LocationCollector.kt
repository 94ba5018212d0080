/*
 * Moves the camera whenever the location, the zoom level or the layout change flow emits, by
 * delegating to LocationCameraUpdater.
 */
package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class LocationCollector(
    private val controller: GoogleMapController
) {
    suspend fun collect() {
        // Nothing runs until each of the three flows has emitted at least once, because combine
        // waits for a first value from all of them.
        combine(
            controller.mapState.mapLocation,
            controller.mapState.mapZoomLevel,
            controller.layoutChangeFlow,
            LocationCameraUpdater(controller)::invoke
        ).collect()
    }
}
