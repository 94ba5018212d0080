package nl.ns.component.map.ui.googlemaps

import nl.ns.component.map.ZoomToFitEvent
import nl.ns.component.map.ui.extensions.toGoogleMapsLatLng

internal class ZoomToFitHandler(
    private val controller: GoogleMapController
) {
    // The layout change event is only combined in so the zoom is applied again after a layout change.
    suspend fun handle(
        zoomToFitEvent: ZoomToFitEvent?,
        layoutChangeEvent: LayoutChangeEvent
    ) {
        // A null event leaves the camera unchanged, so clearing the flow does not undo an earlier
        // zoom.
        zoomToFitEvent?.let {
            controller.cameraManager.zoom2Fit(it.latlngs.toGoogleMapsLatLng())
        }
    }
}
