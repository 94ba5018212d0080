/*
 * Applies zoom-to-fit again whenever a zoom-to-fit event or a layout change emits, by delegating
 * to ZoomToFitHandler.
 */
package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class ZoomToFitCollector(
    private val controller: GoogleMapController
) {
    suspend fun collect() {
        // Nothing runs until both flows have emitted at least once, and collect simply drains the
        // Unit results.
        combine(
            controller.mapState.zoomToFitFlow,
            controller.layoutChangeFlow,
            ZoomToFitHandler(controller)::handle
        ).collect()
    }
}
