/*
 * Holds what the detail map draws for one disruption: track polylines, an optional text marker,
 * the affected stations and their marker placements.
 */
package nl.ns.feature.disruptions.map.compose.data

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.lib.disruption.domain.model.disruption.Station

data class DisruptionDetailMapData(
    val detailTracks: List<List<LatLng>>,
    val marker: MarkerOptions?,
    val disruptionDetailStations: Set<Station>,
    val stationMarkers: Set<StationMarkerWithPosition>,
)
