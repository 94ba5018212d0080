/*
 * A map zone that implements ZoneModelInt. Five interface properties are forwarded by getters to
 * constructor fields with other names; fill, stroke and zIndex are overridden directly. Both names
 * always hold the same value.
 */
package nl.ns.lib.map.domain

data class ZoneModel(
    val zoneModelType: ZoneModelType,
    val id: String,
    override val fillColor: String,
    override val strokeColor: String,
    override val zIndex: Int,
    val zonePolygons: List<ZonePolygon>,
    val zoneInteraction: ZoneInfo?,
    val locationAware: ZoneInfo?,
) : ZoneModelInt {
    override val type: ZoneModelType
        get() = zoneModelType
    override val zoneId: String
        get() = id
    override val polygons: List<ZonePolygon>
        get() = zonePolygons
    override val zoneInteractionMessage: ZoneInfo?
        get() = zoneInteraction
    override val zoneLocationAwareMessage: ZoneInfo?
        get() = locationAware
}
