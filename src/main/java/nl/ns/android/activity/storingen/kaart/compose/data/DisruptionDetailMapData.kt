/*
 * Bundles what the detail map draws: track coordinate lists, an optional disruption marker, the
 * affected stations and their positioned station markers.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import nl.ns.lib.disruption.domain.model.disruption.Station

data class DisruptionDetailMapData(
    val detailTracks: List<List<LatLng>>,
    val marker: MarkerOptions?,
    val disruptionDetailStations: Set<Station>,
    val stationMarkers: Set<StationMarkerWithPosition>,
)
