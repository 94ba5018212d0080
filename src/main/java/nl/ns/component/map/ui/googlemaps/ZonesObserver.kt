/*
 * Suspends while it collects the map state's zones flow, and sends each emitted list through a
 * ZonesCollector.
 */
package nl.ns.component.map.ui.googlemaps

internal class ZonesObserver(
    private val controller: GoogleMapController
) {
    suspend fun observe() {
        controller.mapState.zonesFlow.collect(
            ZonesCollector(controller)
        )
    }
}
