package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.Serializable

/**
 * This data class represents a coordinate pair,
 * which consists of a lat and lng value defining a point on a map.
 *
 * A list of these coordinates can be used to draw a polygon.
 *
 * @property lat The latitude value of the coordinate. It represents the north-south position of a point on the map.
 * @property lng The longitude value of the coordinate. It represents the east-west position of a point on the map.
 */
@Serializable
data class PolygonCoordinatesResponseV3(
    val lat: Double,
    val lng: Double,
)
