/*
 * A zone marker for the map that fulfils the MarkerItem and SelectsZone contracts; latLng and
 * title are computed once at construction from lat, long and name.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.map.domain.MarkerItem
import nl.ns.lib.map.domain.MarkerType
import nl.ns.component.map.model.SelectsZone
import nl.ns.lib.map.domain.ZoneModelType

data class ZoneMarker internal constructor(
    val zoneType: ZoneModelType,
    val name: String,
    val lat: Double,
    val long: Double,
    private val itemId: String,
    override val zoneId: String?,
    val nessieIconName: String
) : MarkerItem(itemId), SelectsZone {
    /**
     * Every instance reports the same marker type, derived at runtime from the class's simple
     * name.
     */
    override val type: MarkerType = MarkerType(ZoneMarker::class.java.simpleName)
    override val latLng: LatLng = LatLng(lat, long)
    override val title: String = name
    override val zoneProvider: Nothing? = null
}
