/*
 * Bundles the track polylines, an optional marker point and the stations involved in one
 * disruption, ready to be shown on a map.
 */
package nl.ns.android.activity.storingen.kaart.compose

import com.google.android.gms.maps.model.LatLng
import nl.ns.lib.disruption.domain.model.disruption.Station

data class DisruptionTrajectoryData(
    val tracks: List<List<LatLng>>,
    val markerPosition: LatLng?,
    val stations: Set<Station>,
)
