/*
 * Serializable latitude/longitude request body, built directly or through secondary constructors
 * that copy the coordinates from a UserLocation or a LatLng.
 */
package nl.ns.lib.sharedmodality.data.use.network.request

import kotlinx.serialization.Serializable
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.userlocation.domain.UserLocation

@Serializable
data class LocationRequest(
    val lat: Double,
    val lng: Double,
) {
    constructor(userLocation: UserLocation) : this(
        lat = userLocation.latitude,
        lng = userLocation.longitude
    )

    constructor(coordinates: LatLng) : this(
        lat = coordinates.latitude,
        lng = coordinates.longitude
    )
}
