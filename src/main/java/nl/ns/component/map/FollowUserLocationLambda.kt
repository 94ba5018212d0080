/*
 * Recenters the map on a user location, keeping the current zoom level, but only when following is
 * forced; otherwise the location is ignored.
 */
package nl.ns.component.map

import nl.ns.lib.userlocation.domain.UserLocation

internal class FollowUserLocationLambda(private val mapState: MapState) {

    suspend operator fun invoke(location: UserLocation, forceFollowUser: Boolean) {
        if (forceFollowUser) {
            mapState.setNewMapLocation(
                source = "userLocationFlow",
                location = location.toLatLng(),
                zoomLevel = mapState.zoomLevel
            )
        }
    }
}
