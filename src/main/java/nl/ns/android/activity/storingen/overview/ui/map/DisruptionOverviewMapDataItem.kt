package nl.ns.android.activity.storingen.overview.ui.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Station

/**
 * Map data of a single disruption on the overview map
 */
data class DisruptionOverviewMapDataItem(
    val disruption: Disruption,
    val disruptionTracks: List<List<LatLng>>,
    val disruptionStations: Set<Station>,
    val marker: MarkerOptions?,
)
