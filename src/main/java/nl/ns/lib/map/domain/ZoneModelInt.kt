/*
 * A read-only view of a map zone: its kind, id, colours as strings, drawing order and polygons,
 * plus two optional messages.
 */
package nl.ns.lib.map.domain

interface ZoneModelInt {
    val type: ZoneModelType
    val zoneId: String
    val fillColor: String
    val strokeColor: String
    val zIndex: Int
    val polygons: List<ZonePolygon>

    /**
     * Shown when the user taps the zone.
     */
    val zoneInteractionMessage: ZoneInfo?

    /**
     * Shown when the user's location is inside the zone.
     */
    val zoneLocationAwareMessage: ZoneInfo?
}
