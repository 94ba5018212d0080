/*
 * Holds a map zone's outline, hole rings and optional parking mode, with latLngs built once from
 * the outline when constructed.
 */
package nl.ns.lib.map.domain

import nl.ns.framework.coordinates.LatLng

data class ZonePolygon(
    override val id: String,
    override val coordinates: List<PolygonCoordinates>,
    override val holesCoordinates: List<List<PolygonCoordinates>>,
    override val zoneParkingMode: ZoneParkingMode?
) : ZonePolygonInt {
    override val latLngs: List<LatLng> = coordinates.map { LatLng(it.lat, it.lng) }

    // Zones are identified by their id alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means another ZonePolygonInt implementation with the same id is
        // never equal.
        if (javaClass != other?.javaClass) return false

        other as ZonePolygon

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
