/*
 * Turns each emitted map of marker items, grouped by marker type, into Google Maps marker items
 * and passes the whole converted result to the controller for drawing.
 */
package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.map.model.GoogleMapsMarkerItem
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType

internal class MarkersCollector(
    private val controller: GoogleMapController
) : FlowCollector<Map<MarkerType, List<MarkerItem>>> {

    override suspend fun emit(value: Map<MarkerType, List<MarkerItem>>) {
        val googleMapsMarkerItems = GoogleMapsMarkerItem.toMapWithGoogleMarkerItem(value)
        controller.drawMarkerItems(googleMapsMarkerItems)
    }
}
