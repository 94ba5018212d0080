/*
 * Sets the starting map position for a flexible location unless that location says to wait. A
 * stored initial location wins and brings its own zoom. Otherwise permission and user location are
 * combined: the default location is shown while no user location is known, and once permission is
 * granted and a location exists the map moves there and the given scope is cancelled.
 */
package nl.ns.component.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

import nl.ns.component.map.model.MapControlData
import nl.ns.component.map.model.MapViewType
import nl.ns.component.permissions.LocationPermission

internal class InitialLocationSetup(
    private val location: MapViewType.FlexLocation,
    private val state: MapState,
    private val controlData: MapControlData,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (location.awaitSetLocation.not()) {
            if (state.initialMapLocation == null) {
                // The block runs on every combined emission, so each null location applies the
                // default again.
                combine(state.locationPermission, state.userLocationStateFlow) { perm, loc ->
                    if (loc == null) {
                        state.setNewMapLocation("defaultLocation", controlData.mapViewType.defaultLocation)
                    }
                    if (perm == LocationPermission.PermissionGranted && loc != null) {
                        state.setNewMapLocation("userLocationFlow (one time)", loc.toLatLng())
                        // The user location is only needed once, stop listening afterwards
                        scope.coroutineContext.cancel()
                    }
                }.collect()
            } else {
                state.setNewMapLocation("initialMapLocation", state.initialMapLocation!!, state.initialZoomLevel)
            }
        }
    }
}
