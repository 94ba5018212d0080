/*
 * Pairs a full Station object with a StationMarkerPosition; equality compares both fields.
 */
package nl.ns.feature.disruptions.map.compose.data

import nl.ns.component.legacy.commonandroid.stations.models.Station

data class StationWithPosition(
    val station: Station,
    val position: StationMarkerPosition,
)
