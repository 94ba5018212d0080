/*
 * Builds the overview map data from disruptions: the trajectory helper gives tracks, stations and
 * a marker position for each disruption, and the marker generator turns that position into a
 * marker.
 */
package nl.ns.android.activity.storingen.overview.ui.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.android.activity.storingen.kaart.compose.DisruptionTrajectoryMapHelper
import nl.ns.lib.disruption.domain.model.Disruption

class DisruptionOverviewMapDataMapper(
    private val trajectoryMapHelper: DisruptionTrajectoryMapHelper,
    private val overviewMarkerGenerator: OverviewMarkerGenerator
) {
    /**
     * Runs on the Default dispatcher and returns null rather than an empty wrapper when no item is
     * left, so callers must treat null as no map data.
     */
    suspend fun map(disruptions: List<Disruption>): DisruptionOverviewMapData? = withContext(Dispatchers.Default) {
        // Only normal disruptions and maintenance are mapped, and those whose trajectory data is
        // null are dropped; three inputs, one of another kind and one without trajectory, give one
        // item.
        disruptions.filter { it is Disruption.NormalDisruption || it is Disruption.Maintenance }.mapNotNull { disruption ->
            val disruptionTrajectoryData = trajectoryMapHelper.generateDisruptionTrajectoryData(disruption)
            disruptionTrajectoryData?.let {
                // Without a marker position the item keeps its tracks and stations but has a null
                // marker.
                val overviewMarker = disruptionTrajectoryData.markerPosition?.let { markerPosition ->
                    overviewMarkerGenerator.getOverviewMarker(
                        disruption = disruption,
                        position = markerPosition
                    )
                }
                DisruptionOverviewMapDataItem(
                    disruption = disruption,
                    disruptionTracks = disruptionTrajectoryData.tracks,
                    disruptionStations = disruptionTrajectoryData.stations,
                    marker = overviewMarker
                )
            }
        }.takeIf { it.isNotEmpty() }?.let { DisruptionOverviewMapData(it) }
    }
}
