/*
 * Pairs one disruption with its track lines, its affected stations and an optional marker, as
 * built by the overview mapper.
 */
package nl.ns.feature.disruptions.overview.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Station

data class DisruptionOverviewMapDataItem(
    val disruption: Disruption,
    val disruptionTracks: List<List<LatLng>>,
    val disruptionStations: Set<Station>,
    val marker: MarkerOptions?,
)
