/*
 * Suspends while it collects the map state's markers flow, and sends each emitted map through a
 * MarkersCollector.
 */
package nl.ns.component.map.ui.googlemaps

internal class MarkersObserver(
    private val controller: GoogleMapController
) {
    suspend fun observe() {
        controller.mapState.markersFlow.collect(
            MarkersCollector(controller)
        )
    }
}
