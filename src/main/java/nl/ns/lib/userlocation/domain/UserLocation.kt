/*
 * Position reading with optional accuracy and timing metadata, convertible to LatLng coordinates.
 */
package nl.ns.lib.userlocation.domain

import nl.ns.framework.coordinates.LatLng

data class UserLocation(
    val provider: String?,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
) {
    /**
     * These mutable properties sit outside the constructor, so equals, hashCode and copy ignore
     * them.
     */
    var horizontalAccuracy: Float? = null
    var verticalAccuracy: Float? = null

    var time: Long? = null

    var timeElapsed: Long? = null

    fun toLatLng() = LatLng(
        latitude = latitude,
        longitude = longitude,
    )
}
