/*
 * Pairs a full station object with the side its map marker sits on.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

import nl.ns.android.commonandroid.models.Station

data class StationWithPosition(
    val station: Station,
    val position: StationMarkerPosition
)
