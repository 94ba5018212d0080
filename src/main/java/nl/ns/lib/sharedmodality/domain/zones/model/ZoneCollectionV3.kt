/*
 * Groups one zone type's polygons and markers with string colors, a zIndex and optional messages.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

data class ZoneCollectionV3(
    val type: ZoneTypeV3,
    val zIndex : Int,
    val fillColor : String,
    val strokeColor : String,
    val messages: ZoneMessagesV3?,
    val zonePolygons: List<ZonePolygonV3>,
    val zoneMarkers: List<ZoneMarkerV3>
)
