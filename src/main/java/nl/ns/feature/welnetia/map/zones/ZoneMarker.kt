/*
 * Carries one zone marker's data and presents it to the map as a MarkerItem, with a position built
 * from lat and long and the name as its title.
 */
package nl.ns.feature.welnetia.map.zones

import com.google.android.gms.maps.model.LatLng
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.model.SelectsZone
import nl.ns.lib.map.domain.ZoneModelType

/**
 * Map marker of a zone collection, linked to the zone polygon that contains it, if any.
 */
data class ZoneMarker(
    val zoneType: ZoneModelType,
    val name: String,
    val lat: Double,
    val long: Double,
    val itemId: String,
    override val zoneId: String?,
    val nessieIconName: String,
) : MarkerItem(itemId), SelectsZone {
    /**
     * This is a body property, so equals, hashCode and copy ignore it.
     */
    private val typeName = MarkerType(ZoneMarker::class.java.simpleName)

    override fun getPosition(): LatLng = LatLng(lat, long)
    override fun getTitle(): String = name
    override fun getSnippet(): String = ""
    override val type: MarkerType
        get() = typeName

    override val zoneProvider = null
}
