/*
 * Names the side of a station on which its map marker is placed.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

enum class StationMarkerPosition {
    Left,
    Right,
    Top,
    Bottom
}
