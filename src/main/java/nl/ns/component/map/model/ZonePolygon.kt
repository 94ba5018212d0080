/*
 * Turns a zone's outer ring and holes into Google Maps LatLng lists once at construction, with a
 * lazily built list of domain LatLngs. Point tests take the outer ring minus every hole, and
 * equality ignores geometry.
 */
package nl.ns.component.map.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import nl.ns.lib.domain_common.model.LatLng as NsLatLng

data class ZonePolygon(
    val id: String,
    val coordinates: List<PolygonCoordinates>,
    val holesCoordinates: List<List<PolygonCoordinates>>,
    val zoneParkingMode: ZoneParkingMode?
) {
    val latLngs = coordinates.map { LatLng(it.lat, it.lng) }
    val nslatLngs by lazy { coordinates.map { NsLatLng(it.lat, it.lng) } }
    val holesLatLngs = holesCoordinates.map { hole -> hole.map { LatLng(it.lat, it.lng) } }

    // Inside the outer ring and not inside any hole
    @Suppress("ReplaceSingleLineLet")
    fun contains(location: NsLatLng) = LatLng(location.latitude, location.longitude).let { ll ->
        PolyUtil.containsLocation(ll, latLngs, false) && !holesLatLngs.any {
            // With geodesic false, edges count as rhumb lines rather than great-circle arcs.
            PolyUtil.containsLocation(ll, it, false)
        }
    }

    /**
     * Only the id is compared, which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?) = this === other || (other?.javaClass == javaClass && id == (other as ZonePolygon).id)
    override fun hashCode() = id.hashCode()
}
