package nl.ns.component.map.ui.googlemaps

import com.google.android.gms.maps.model.LatLng
import nl.ns.component.map.LocationEvent

internal class LocationCameraUpdater(
    private val controller: GoogleMapController
) {
    // The layout change event is only combined in so the camera is moved again after a layout change.
    suspend operator fun invoke(
        location: LocationEvent?,
        zoomLevel: Float,
        layoutChangeEvent: LayoutChangeEvent
    ) {
        // A null event or a null coordinate leaves the camera where it is; nothing is reset.
        location?.latLng?.let {
            controller.cameraManager.updateLocation(
                LatLng(it.latitude, it.longitude),
                true,
                zoomLevel = zoomLevel
            )
        }
    }
}
