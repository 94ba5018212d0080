/*
 * A map marker for a point inside a zone, giving the map component its position, title and marker
 * type and naming the zone it selects.
 */
package nl.ns.feature.sharedmodality.zones

import com.google.android.gms.maps.model.LatLng
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.model.SelectsZone
import nl.ns.component.map.model.ZoneUIModelType

data class ZoneMarker(
    val zoneType: ZoneUIModelType,
    val name: String,
    val lat: Double,
    val long: Double,
    private val itemId: String,
    override val zoneId: String?,
    val nessieIconName: String
) : MarkerItem(itemId),
    SelectsZone {
    override val zoneProvider = null
    override val type = MarkerType(ZoneMarker::class.java.simpleName)

    /**
     * Built once from lat and long at construction and returned by getPosition.
     */
    val latlng: LatLng = LatLng(lat, long)

    override fun getPosition(): LatLng = latlng
    override fun getSnippet(): String = ""
    override fun getTitle(): String = name
}
