/*
 * Forwards each emitted list of line data straight to the controller, which draws it on the map.
 */
package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.map.domain.LineData

internal class LinesCollector(
    private val controller: GoogleMapController
) : FlowCollector<List<LineData>> {

    override suspend fun emit(value: List<LineData>) {
        controller.drawLines(value)
    }
}
