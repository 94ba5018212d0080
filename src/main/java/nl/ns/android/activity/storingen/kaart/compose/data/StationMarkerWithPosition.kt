/*
 * Pairs a station code with the side its map marker sits on.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

data class StationMarkerWithPosition(
    val stationCode: String,
    val position: StationMarkerPosition,
)
