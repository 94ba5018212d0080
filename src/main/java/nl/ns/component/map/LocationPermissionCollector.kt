/*
 * On a granted permission, forwards each user-location update into the state's marker source
 * events and suspends until that flow ends. Other permission values do nothing.
 */
package nl.ns.component.map

import kotlinx.coroutines.flow.FlowCollector

import nl.ns.component.permissions.LocationPermission

internal class LocationPermissionCollector(
    private val state: MapState,
) : FlowCollector<LocationPermission> {
    override suspend fun emit(value: LocationPermission) {
        if (value == LocationPermission.PermissionGranted) {
            state.getUserLocation().collect {
                state.markerSourceEvents.value = it
            }
        }
    }
}
