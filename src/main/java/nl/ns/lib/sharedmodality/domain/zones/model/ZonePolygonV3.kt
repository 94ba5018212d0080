/*
 * Describes a zone's outer ring, holes and optional parking mode, with a bounding box computed
 * once and equality decided by id alone.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds

data class ZonePolygonV3(
    val id: String,
    val coordinates: List<PolygonCoordinatesV3>,
    val holesCoordinates: List<List<PolygonCoordinatesV3>>,
    val parkingMode: ZoneParkingModeV3?,
) {
    /**
     * Built from the outer ring only, ignoring holes; an empty coordinates list makes maxBy throw.
     */
    val envelope = calculateEnvelope()

    private fun calculateEnvelope(): LatLngBounds {
        val maxLat = coordinates.maxBy { it.lat }.lat
        val minLat = coordinates.minBy { it.lat }.lat
        val maxLng = coordinates.maxBy { it.lng }.lng
        val minLng = coordinates.minBy { it.lng }.lng
        return LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ZonePolygonV3

        // Coordinates and parking mode are ignored, so same-id polygons collapse in sets and maps.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
