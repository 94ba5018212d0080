/*
 * Combines the trajectory data, the detail marker and the station marker placements into one
 * DisruptionDetailMapData, and does all of this work on the Default dispatcher.
 */
package nl.ns.feature.disruptions.map.compose.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.feature.disruptions.map.compose.DisruptionTrajectoryMapHelper
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.Disruption

internal class DisruptionDetailMapDataMapper(
    val disruptionTrajectoryMapHelper: DisruptionTrajectoryMapHelper,
    val detailMarkerGenerator: DetailMarkerGenerator,
    val stationMarkerDataGenerator: DetailStationMarkerDataGenerator
) {
    suspend fun map(disruption: Disruption, text: ResString): DisruptionDetailMapData? {
        return withContext(Dispatchers.Default) {
            val data = disruptionTrajectoryMapHelper.generateDisruptionTrajectoryData(disruption)
            // If the helper yields no trajectory data, the whole result is null and no marker or
            // station data is computed.
            if (data == null) null else {
                // The text marker is only built when the trajectory data has a marker position;
                // otherwise it stays null.
                val marker = data.markerPosition?.let {
                    detailMarkerGenerator.getDetailMarker(disruption, it, text)
                }

                val stationMarkers = stationMarkerDataGenerator.generate(
                    disruption
                ).toSet()

                DisruptionDetailMapData(
                    data.tracks,
                    marker,
                    data.stations,
                    stationMarkers,
                )
            }
        }
    }
}
