/*
 * Describes a zone as an outline with holes, an optional parking mode and LatLng points.
 */
package nl.ns.lib.map.domain

import nl.ns.framework.coordinates.LatLng

interface ZonePolygonInt {
    val id: String

    val coordinates: List<PolygonCoordinates>

    val holesCoordinates: List<List<PolygonCoordinates>>

    val zoneParkingMode: ZoneParkingMode?

    val latLngs: List<LatLng>
}
