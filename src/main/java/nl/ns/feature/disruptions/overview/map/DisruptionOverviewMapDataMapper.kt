/*
 * Turns disruptions into overview map data. Only normal disruptions and maintenance are kept. The
 * trajectory helper supplies tracks, stations and an optional marker position, and the marker
 * generator builds a marker only where that position exists. Disruptions the helper returns null
 * for are dropped.
 */
package nl.ns.feature.disruptions.overview.map

import nl.ns.feature.disruptions.map.compose.DisruptionTrajectoryMapHelper
import nl.ns.lib.disruption.domain.model.Disruption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisruptionOverviewMapDataMapper(
    private val trajectoryMapHelper: DisruptionTrajectoryMapHelper,
    private val overviewMarkerGenerator: OverviewMarkerGenerator,
) {

    suspend fun map(disruptions: List<Disruption>): DisruptionOverviewMapData? {
        // Runs on Dispatchers.Default. Given three disruptions, one of another type and one the
        // helper returns null for, the result holds one item.
        return withContext(Dispatchers.Default) {
            val filteredDisruptions = disruptions
                .filter { it is Disruption.NormalDisruption || it is Disruption.Maintenance }
            val disruptionOverviewMapData = filteredDisruptions
                .mapNotNull { disruption ->
                    trajectoryMapHelper.generateDisruptionTrajectoryData(disruption)?.let {
                        val marker = it.markerPosition?.let { position ->
                            overviewMarkerGenerator.getOverviewMarker(disruption, position)
                        }
                        DisruptionOverviewMapDataItem(
                            disruption = disruption,
                            disruptionTracks = it.tracks,
                            disruptionStations = it.stations,
                            marker = marker
                        )
                    }
                }

            // An empty result becomes null, so callers never receive data with an empty list.
            if (disruptionOverviewMapData.isNotEmpty()) {
                DisruptionOverviewMapData(
                    disruptionData = disruptionOverviewMapData
                )
            } else {
                null
            }
        }
    }
}
