/*
 * Decides which stations get markers on a disruption detail map and on which side each label sits.
 * generate takes each publication section's consequence stations when there are more than one,
 * otherwise the section's own stations. It turns each list into start and end markers and keeps
 * the first marker seen per station code. generateForSection picks the sides from the bearing
 * between the first and last station.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

import com.google.android.gms.maps.model.LatLng

import nl.ns.android.util.location.map.markers.callout.MarkerAngleCalculator
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Station

class DetailStationMarkerDataGenerator {

    fun generate(disruption: Disruption): List<StationMarkerWithPosition> {
        // Only maintenance and normal disruptions carry publication sections; any other kind
        // throws IllegalArgumentException.
        val publicationSections = when (disruption) {
            is Disruption.Maintenance -> disruption.publicationSections
            is Disruption.NormalDisruption -> disruption.publicationSections
            else -> throw IllegalArgumentException()
        }

        return publicationSections
            .map { it.consequence?.section?.stations?.takeIf { stations -> stations.size > 1 } ?: it.section.stations }
            .map { generateForSection(it) }
            .flatten()
            .distinctBy { it.stationCode }
    }

    fun generateForSection(section: List<Station>): List<StationMarkerWithPosition> {
        // Bottom for both stays in place when a station or a coordinate is missing.
        var start = StationMarkerPosition.Bottom
        var end = StationMarkerPosition.Bottom

        val firstStation = section.firstOrNull()
        val lastStation = section.lastOrNull()
        if (firstStation != null && lastStation != null) {
            val startCoordinates = firstStation.coordinate
            val endCoordinates = lastStation.coordinate
            if (startCoordinates != null && endCoordinates != null) {
                val bearing = MarkerAngleCalculator.bearing(
                    LatLng(startCoordinates.lat, startCoordinates.lng),
                    LatLng(endCoordinates.lat, endCoordinates.lng),
                )

                var newBearing = bearing
                // Brings the bearing into 0 to 360, so -90 becomes 270.
                if (newBearing < 0.0) {
                    newBearing += 360
                }

                // Place the start and end markers on opposite sides, depending on the direction of the section
                if ((newBearing in 45.0..135.0) || (newBearing in 225.0..315.0)) {
                    if (newBearing <= 135) {
                        start = StationMarkerPosition.Left
                        end = StationMarkerPosition.Right
                    } else {
                        start = StationMarkerPosition.Right
                        end = StationMarkerPosition.Left
                    }
                } else if (newBearing in 135.0..225.0) {
                    start = StationMarkerPosition.Top
                    end = StationMarkerPosition.Bottom
                } else {
                    start = StationMarkerPosition.Bottom
                    end = StationMarkerPosition.Top
                }
            }
        }

        val markers = mutableListOf<StationMarkerWithPosition>()
        firstStation?.stationCode?.let {
            markers.add(StationMarkerWithPosition(it, start))
        }

        lastStation?.stationCode?.let {
            markers.add(StationMarkerWithPosition(it, end))
        }
        return markers.distinct()
    }
}
