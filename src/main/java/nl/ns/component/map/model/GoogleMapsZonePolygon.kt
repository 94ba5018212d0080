/*
 * Wraps a ZonePolygon, delegating its properties, and tests whether a location lies inside its
 * outer ring but outside every hole. The outer ring and the hole coordinates are converted to
 * Google Maps LatLng once at construction.
 */
package nl.ns.component.map.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import nl.ns.lib.map.domain.PolygonCoordinates
import nl.ns.lib.map.domain.ZoneParkingMode
import nl.ns.lib.map.domain.ZonePolygon
import nl.ns.lib.map.domain.ZonePolygonInt

class GoogleMapsZonePolygon(val zonePolygon: ZonePolygon) : ZonePolygonInt {
    override val coordinates: List<PolygonCoordinates>
        get() = zonePolygon.coordinates
    override val holesCoordinates: List<List<PolygonCoordinates>>
        get() = zonePolygon.holesCoordinates
    override val id: String
        get() = zonePolygon.id
    override val latLngs: List<nl.ns.framework.coordinates.LatLng>
        get() = zonePolygon.latLngs
    override val zoneParkingMode: ZoneParkingMode?
        get() = zonePolygon.zoneParkingMode

    val googleMapLatLngs: List<LatLng> = coordinates.map { LatLng(it.lat, it.lng) }
    val holesLatLngs: List<List<LatLng>> = holesCoordinates.map { holes -> holes.map { LatLng(it.lat, it.lng) } }
    fun contains(location: nl.ns.framework.coordinates.LatLng): Boolean {
        val loc = LatLng(location.latitude, location.longitude)
        // The false argument makes PolyUtil treat edges as rhumb lines rather than geodesics. A
        // point inside the outer ring but within any hole counts as outside, so it returns false.
        if (PolyUtil.containsLocation(loc, googleMapLatLngs, false)) {
            return holesLatLngs.none { holesLatLngs ->
                PolyUtil.containsLocation(loc, holesLatLngs, false)
            }
        }
        return false
    }
}
