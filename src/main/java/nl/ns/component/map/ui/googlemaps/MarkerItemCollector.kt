/*
 * Converts each selected marker item to its Google Maps form and hands it to the controller, which
 * draws it as the selected marker.
 */
package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.map.model.GoogleMapsMarkerItem
import nl.ns.component.map.model.MarkerItem

internal class MarkerItemCollector(
    private val controller: GoogleMapController
) : FlowCollector<MarkerItem?> {

    override suspend fun emit(value: MarkerItem?) {
        // A null item stays null and is still passed on, so the controller receives it instead of
        // the emission being skipped.
        val googleMapsMarkerItem = value?.let { GoogleMapsMarkerItem(it) }

        controller.drawSelectedMarkers(
            googleMapsMarkerItem,
            1f,
            controller.context
        )
    }
}
