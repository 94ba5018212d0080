package nl.ns.feature.disruptions.map.compose.data

/**
 * Position of the marker next to the station.
 */
enum class StationMarkerPosition {
    Left,
    Right,
    Top,
    Bottom
}
