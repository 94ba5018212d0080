/*
 * A map marker with a fixed position and no title, snippet or zones. Its id is the location's
 * string form, so two markers at the same location share an id.
 */
package nl.ns.feature.welnetia.map.markers

import com.google.android.gms.maps.model.LatLng as GMLatLng
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.framework.coordinates.LatLng

/**
 * Marker of the location where the vehicle of the active booking is parked.
 */
class ParkingMarker(private val location: LatLng) : MarkerItem(location.toString()) {
    override val type: MarkerType = MarkerType(ParkingMarker::class.simpleName ?: "ParkingMarker")
    override val zoneProvider = null

    override fun getPosition(): GMLatLng = GMLatLng(location.latitude, location.longitude)
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
}
