/*
 * Pairs a station code string with a StationMarkerPosition; data-class equality compares both
 * fields.
 */
package nl.ns.feature.disruptions.map.compose.data

data class StationMarkerWithPosition(
    val stationCode: String,
    val position: StationMarkerPosition,
)
