/*
 * Keeps a caller-owned list of station markers in step with the stations to display. Each draw
 * call compares the requested stations with those already in the list. It drops markers for
 * stations no longer requested and builds markers only for new ones. Stations are matched by
 * equality, so an unchanged station keeps its existing marker. The shared output list is changed
 * in place, so whoever holds it sees the result.
 */
package nl.ns.feature.disruptions.map.compose

import android.content.Context
import android.util.Size
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.feature.disruptions.map.DisruptionMapStation
import nl.ns.feature.disruptions.map.DisruptionMapStationMarkerGenerator
import nl.ns.android.activity.storingen.kaart.DisruptionMapStationMarkerPainter
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.stations.GetStationByCode
import timber.log.Timber

internal class DisruptionMapStationMarkerPainterCompose(
    val context: Context,
    val output: MutableList<StationWithMarker>,
    val getStationByCode: GetStationByCode,
) : DisruptionMapStationMarkerPainter {
    private val markerGenerator = DisruptionMapStationMarkerGenerator(context)

    override suspend fun drawStations(stationsToDisplay: List<DisruptionMapStation>) {
        // Snapshots the output before it is changed, so the comparison uses the state from before
        // this call.
        val oldStations = output.toMutableList()
        val oldStationsSet = oldStations.map { it.disruptionMapStation }.toSet()
        val newStationsSet = stationsToDisplay.toSet()
        // Example: old {A, B} and requested [B, C, C] give new [C] and stale [A], and B's marker
        // stays as it is. Duplicate requests collapse through the set.
        val newStations = newStationsSet.filter { it !in oldStationsSet }
        val staleStations = oldStationsSet.filter { it !in newStationsSet }
        removeStaleMarkers(oldStations, staleStations)
        addMarkers(newStations)
    }

    private suspend fun addMarkers(stations: List<DisruptionMapStation>) {
        val markers = stations.mapNotNull { stationWithDisruptionCode ->
            val station = getStationByCode(StationCode.toStationCode(stationWithDisruptionCode.stationToDisplay.stationCode))
            // Stations whose code cannot be resolved are logged and get no marker. Because they
            // never enter the output, the next draw treats them as new and tries them again.
            if (station == null) {
                Timber.w(IllegalStateException("Cannot find station by code: ${stationWithDisruptionCode.stationToDisplay.stationCode}"))
                return@mapNotNull null
            }

            val markerResult = markerGenerator.generateLabelBitmap(
                station = station,
                labelData = stationWithDisruptionCode,
            )
            val anchorX = markerResult.anchorX
            val anchorY = markerResult.anchorY
            val size = Size(markerResult.bitmap.width, markerResult.bitmap.height)

            val markerOptions = MarkerOptions()
                .title(station.names.middle)
                .position(LatLng(station.latitude, station.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(markerResult.bitmap))
                .anchor(anchorX, anchorY)
                .zIndex(-1f)
            StationWithMarker(
                disruptionMapStation = stationWithDisruptionCode,
                markerOptions = markerOptions,
                markerSize = size,
            )
        }
        output.addAll(markers)
    }

    /**
     * Removes every output entry whose station appears in the stale list. The match is by
     * equality, so equal duplicate entries are removed as well.
     */
    private fun removeStaleMarkers(
        input: List<StationWithMarker>,
        oldStations: List<DisruptionMapStation>,
    ) {
        val staleMarkers = input.toSet()
            .filter {
                oldStations.contains(it.disruptionMapStation)
            }
        output.removeAll(staleMarkers)
    }
}
