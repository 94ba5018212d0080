/*
 * Suspends while it collects the location permission from the map state, and applies each value
 * through a PermissionCollector.
 */
package nl.ns.component.map.ui.googlemaps

internal class PermissionObserver(
    private val controller: GoogleMapController
) {
    suspend fun observe() {
        controller.mapState.locationPermission.collect(
            PermissionCollector(controller)
        )
    }
}
