/*
 * Holds the polylines, the optional marker position and the stations that describe a disruption's
 * trajectory.
 */
package nl.ns.feature.disruptions.map.compose

import com.google.android.gms.maps.model.LatLng
import nl.ns.lib.disruption.domain.model.disruption.Station

data class DisruptionTrajectoryData(
    val tracks: List<List<LatLng>>,
    val markerPosition: LatLng?,
    val stations: Set<Station>,
)
