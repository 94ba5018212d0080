/*
 * Wraps a ZoneModel, delegating every zone property to it, and builds polygon wrappers once at
 * construction for location hit tests. A zone contains a location when any of its polygons does.
 * The companion extensions use this to pick the message and the parking mode that apply at a
 * location for a list of zones.
 */
package nl.ns.component.map.model

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.map.domain.ZoneModelInt
import nl.ns.lib.map.domain.ZoneModelType
import nl.ns.lib.map.domain.ZoneParkingMode
import nl.ns.lib.map.domain.ZonePolygon

class GoogleMapsZoneModel(val zoneModel: ZoneModel) : ZoneModelInt {
    override val fillColor: String
        get() = zoneModel.fillColor
    override val polygons: List<ZonePolygon>
        get() = zoneModel.polygons
    override val strokeColor: String
        get() = zoneModel.strokeColor
    override val type: ZoneModelType
        get() = zoneModel.type
    override val zIndex: Int
        get() = zoneModel.zIndex
    override val zoneId: String
        get() = zoneModel.zoneId
    override val zoneInteractionMessage: ZoneInfo?
        get() = zoneModel.zoneInteractionMessage
    override val zoneLocationAwareMessage: ZoneInfo?
        get() = zoneModel.zoneLocationAwareMessage

    val googleMapsPolygons: List<GoogleMapsZonePolygon> = polygons.map { GoogleMapsZonePolygon(it) }

    fun contains(location: LatLng): Boolean =
        googleMapsPolygons.any { it.contains(location) }


    companion object {

        /**
         * Among zones that have a message and contain the location, the highest zIndex wins; on a
         * tie the earlier zone in the list wins, and no match gives null.
         */
        fun List<GoogleMapsZoneModel>.getLocationAwareMessage(location: LatLng): ZoneInfo? =
            filter { it.zoneLocationAwareMessage != null }
                .filter { it.contains(location) }
                .maxByOrNull { it.zIndex }?.zoneLocationAwareMessage

        /**
         * Takes the first polygon in list order, across all zones, that has a parking mode and
         * contains the location; zIndex plays no part here.
         */
        fun List<GoogleMapsZoneModel>.getParkingMode(location: LatLng): ZoneParkingMode? =
            flatMap { it.googleMapsPolygons }
                .filter { it.zoneParkingMode != null }
                .firstOrNull { it.contains(location) }?.zoneParkingMode
    }
}
