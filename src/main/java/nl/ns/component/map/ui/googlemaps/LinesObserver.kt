/*
 * Suspends while it collects the map state's lines flow, and sends each emitted list through a
 * LinesCollector.
 */
package nl.ns.component.map.ui.googlemaps

internal class LinesObserver(
    private val controller: GoogleMapController
) {
    suspend fun observe() {
        controller.mapState.linesFlow.collect(
            LinesCollector(controller)
        )
    }
}
