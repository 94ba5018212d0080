/*
 * Keeps a caller-owned list of stations paired with map marker options in step with the stations
 * that should be shown. drawStations compares the requested stations with those already in the
 * output list. It removes entries for stations no longer requested, then looks up each newly
 * requested station by code, renders its label and appends a marker. Stations that stay requested
 * keep their existing entries.
 */
package nl.ns.android.activity.storingen.kaart.compose

import android.content.Context
import android.util.Size
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.android.activity.storingen.kaart.DisruptionMapStation
import nl.ns.android.activity.storingen.kaart.DisruptionMapStationMarkerGenerator
import nl.ns.android.activity.storingen.kaart.DisruptionMapStationMarkerPainter
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.GetStationByCode
import timber.log.Timber

class DisruptionMapStationMarkerPainterCompose(
    val context: Context,
    val output: MutableList<StationWithMarker>,
    val getStationByCode: GetStationByCode,
) : DisruptionMapStationMarkerPainter {

    private val markerGenerator = DisruptionMapStationMarkerGenerator(context)

    /**
     * Resolved stations get a marker at their coordinates, with the generated label bitmap as
     * icon, its anchor point, z-index -1 and the bitmap's pixel size.
     */
    private suspend fun drawNewStations(stations: List<DisruptionMapStation>) {
        val markers = stations.mapNotNull { station ->
            val foundStation = getStationByCode(Station.ShortCode(station.stationToDisplay.stationCode))
            if (foundStation != null) {
                val labelBitmap = markerGenerator.generateLabelBitmap(foundStation, station)
                val size = Size(labelBitmap.bitmap.width, labelBitmap.bitmap.height)
                val markerOptions = MarkerOptions()
                    .title(foundStation.names.middle)
                    .position(LatLng(foundStation.latitude, foundStation.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(labelBitmap.bitmap))
                    .anchor(labelBitmap.anchorX, labelBitmap.anchorY)
                    .zIndex(-1f)

                StationWithMarker(station, markerOptions, size)
            } else {
                // An unknown code is logged as a warning and that station is skipped, so the rest
                // of the batch is still drawn.
                Timber.w(IllegalStateException("Cannot find station by code: ${station.stationToDisplay.stationCode}"))
                null
            }
        }

        output.addAll(markers)
    }

    private fun removeOldStations(input: List<StationWithMarker>, oldStations: List<DisruptionMapStation>) {
        // Matches entries by their DisruptionMapStation, then removes those same StationWithMarker
        // objects from the shared output list.
        val toRemove = input.toSet().filter { oldStations.contains(it.disruptionMapStation) }
        output.removeAll(toRemove)
    }

    override suspend fun drawStations(stationsToDisplay: List<DisruptionMapStation>) {
        // A snapshot copy is taken so the diff is computed from a fixed view while output itself
        // is changed.
        val streamOptionsCurrentlyPainted = output.toMutableList()

        // Clean up old markers
        val currentlyKnownStations = streamOptionsCurrentlyPainted.map { it.disruptionMapStation }.toSet()
        val newStations = stationsToDisplay.toSet()
        // Example: painted {A, B} and requested [B, C] give added [C] and removed [A]; B is left
        // untouched.
        val addedDirections = newStations.filterNot { currentlyKnownStations.contains(it) }
        val removedDirections = currentlyKnownStations.filterNot { newStations.contains(it) }

        removeOldStations(streamOptionsCurrentlyPainted, removedDirections)

        drawNewStations(addedDirections)
    }
}
