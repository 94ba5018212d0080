/*
 * Wraps each emitted zone in a GoogleMapsZoneModel, keeps the list order, and passes the converted
 * list to the controller for drawing.
 */
package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.map.model.GoogleMapsZoneModel
import nl.ns.lib.map.domain.ZoneModel

internal class ZonesCollector(
    private val controller: GoogleMapController
) : FlowCollector<List<ZoneModel>> {

    override suspend fun emit(value: List<ZoneModel>) {
        controller.drawZones(value.map(::GoogleMapsZoneModel))
    }
}
