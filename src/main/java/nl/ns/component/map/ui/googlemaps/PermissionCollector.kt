/*
 * Shows the my-location layer on the Google map only while the emitted location permission is
 * PermissionGranted.
 */
package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.permissions.LocationPermission

internal class PermissionCollector(
    private val controller: GoogleMapController
) : FlowCollector<LocationPermission> {

    override suspend fun emit(value: LocationPermission) {
        // Any other permission value switches the layer off again.
        controller.googleMap.isMyLocationEnabled = value == LocationPermission.PermissionGranted
    }
}
