/*
 * Builds a disruption's detail map data on Dispatchers.Default. The trajectory helper supplies
 * tracks, stations and an optional marker position. The marker generator turns that position into
 * one detail marker, and the station marker generator adds station markers. Without trajectory
 * data the result is null.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.android.activity.storingen.kaart.compose.DisruptionTrajectoryMapHelper
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.Disruption

class DisruptionDetailMapDataMapper(
    val disruptionTrajectoryMapHelper: DisruptionTrajectoryMapHelper,
    val detailMarkerGenerator: DetailMarkerGenerator,
    val stationMarkerDataGenerator: DetailStationMarkerDataGenerator
) {
    suspend fun map(disruption: Disruption, markerText: ResString): DisruptionDetailMapData? = withContext(Dispatchers.Default) {
        suspend fun generateMapData(): DisruptionDetailMapData? {
            val data = disruptionTrajectoryMapHelper.generateDisruptionTrajectoryData(disruption) ?: return null
            // With no marker position the detail marker stays null, but tracks and stations are
            // still returned.
            val marker = data.markerPosition?.let { detailMarkerGenerator.getDetailMarker(disruption, it, markerText) }
            // Converting to a set drops duplicate station markers.
            val stationMarkers = stationMarkerDataGenerator.generate(disruption)
                .toSet()

            return DisruptionDetailMapData(
                data.tracks,
                marker,
                data.stations,
                stationMarkers
            )
        }
        generateMapData()
    }
}
