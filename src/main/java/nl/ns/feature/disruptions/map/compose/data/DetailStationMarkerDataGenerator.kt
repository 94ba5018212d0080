package nl.ns.feature.disruptions.map.compose.data

import com.google.android.gms.maps.model.LatLng
import nl.ns.component.map.ui.extensions.bearingTo
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Station

/**
 * Generates a list of station with markers for a disruption.
 * The last and first station of a section have markers which should be placed on the left or right of the station.
 */
internal class DetailStationMarkerDataGenerator {
    fun generate(disruption: Disruption): List<StationMarkerWithPosition> {
        // Only maintenance and normal disruptions carry publication sections; any other type
        // throws.
        val publicationSections = when (disruption) {
            is Disruption.Maintenance -> disruption.publicationSections
            is Disruption.NormalDisruption -> disruption.publicationSections
            else -> throw IllegalArgumentException()
        }

        return publicationSections
            .map { it.consequence?.section?.stations.takeIf { stations -> stations?.size ?: 0 > 1 } ?: it.section.stations }
            .map { generateForSection(it) } // Transform each section to a list of its first and last stations with positions.
            .flatten() // Combine the inner lists together.
            .distinctBy { it.stationCode } // Remove stations that appear in multiple sections.
    }

    /**
     * Generates a list of StationMarkerWithPosition from a collection of Stations.
     * This function will determine the marker positions of the first and last station based on their coordinates (longitude and latitude).
     */
    fun generateForSection(section: List<Station>): List<StationMarkerWithPosition> {
        // Bottom is the default when either end station or its coordinate is missing.
        var lastStationPosition = StationMarkerPosition.Bottom
        var firstStationPosition = StationMarkerPosition.Bottom

        val firstStation = section.firstOrNull()
        val lastStation = section.lastOrNull()

        if (firstStation != null &&
            lastStation != null &&
            firstStation.coordinate != null &&
            lastStation.coordinate != null
        ) {
            val firstStationLocation =
                LatLng(
                    firstStation.coordinate!!.lat,
                    firstStation.coordinate!!.lng
                )
            val lastStationLocation =
                LatLng(
                    lastStation.coordinate!!.lat,
                    lastStation.coordinate!!.lng
                )

            var bearing = firstStationLocation.bearingTo(
                lastStationLocation
            )
            // Normalise to 0..360, so -90 becomes 270 and lands in the westward range.
            if (bearing < 0) bearing += 360

            // Ranges overlap at 135 and 225; the first matching branch wins, so 135 counts as
            // eastward and 225 as southward.
            when {
                // roughly eastward
                bearing in 45.0..135.0 ||
                    // roughly westward
                    bearing in 225.0..315.0
                -> {
                    // Eastward travel puts the first station on the left, e.g. bearing 90 gives
                    // Left/Right, 270 gives Right/Left.
                    val firstStationIsOnTheLeft = bearing <= 135
                    if (firstStationIsOnTheLeft) {
                        firstStationPosition = StationMarkerPosition.Left
                        lastStationPosition = StationMarkerPosition.Right
                    } else {
                        firstStationPosition = StationMarkerPosition.Right
                        lastStationPosition = StationMarkerPosition.Left
                    }
                }
                // roughly southward
                bearing in 135.0..225.0
                -> {
                    lastStationPosition = StationMarkerPosition.Bottom
                    firstStationPosition = StationMarkerPosition.Top
                }
                // roughly northward
                else -> {
                    lastStationPosition = StationMarkerPosition.Top
                }
            }
        }

        // Stations without a code get no marker, so the result has zero, one or two entries.
        return buildList {
            if (firstStation?.stationCode != null) {
                add(
                    element =
                    StationMarkerWithPosition(
                        stationCode = firstStation.stationCode!!,
                        position = firstStationPosition
                    )
                )
            }
            if (lastStation?.stationCode != null) {
                add(
                    element =
                    StationMarkerWithPosition(
                        stationCode = lastStation.stationCode!!,
                        position = lastStationPosition
                    )
                )
            }
        }.distinct()
    }
}
