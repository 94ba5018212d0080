/*
 * Models one zone decoded from a network response, with its draw order, colours, optional
 * messages, polygons and markers.
 */
package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.Serializable

/**
 * Payloads without messages or zoneMarkers still decode, giving null and an empty list
 * respectively.
 */
@Serializable
data class ZoneResponseV3(
    val type: String,
    val zIndex: Int,
    val fillColor: String,
    val strokeColor: String,
    val messages: ZoneMessagesResponseV3? = null,
    val zonePolygons: List<ZonePolygonResponseV3>,
    val zoneMarkers: List<ZoneMarkerResponseV3> = emptyList(),
)
