/*
 * Builds a track polyline for a journey by joining the stored track sections between each pair of
 * consecutive stops. invoke loads all section coordinates once and walks the stops in overlapping
 * pairs. For each pair it resolves the UIC codes to stations, finds a section joining those
 * station codes in either direction, and appends its points in travel order. A pair whose stations
 * or section cannot be resolved adds no points, so the result can contain gaps.
 */
package nl.ns.lib.trackcoordinates.data.usecase

import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.UicCode.Companion.toUicCodeOrNull
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.trackcoordinates.domain.model.Coordinate
import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import nl.ns.lib.trackcoordinates.domain.usecase.GetTrajectoryForStops

internal class GetTrajectoryForStopsImpl(
    private val getSectionCoordinates: GetSectionCoordinates,
    private val getStationByUicCode: GetStationByUicCode,
) : GetTrajectoryForStops {

    private suspend fun resolveStationPair(stops: List<JourneyStop>): Pair<Station, Station>? {
        // windowed(2) only ever passes full pairs, so this check holds when called from invoke.
        check(stops.size == 2)
        val fromUic = stops.first().stop.uicCode.toUicCodeOrNull()
        val toUic = stops.last().stop.uicCode.toUicCodeOrNull()
        // A stop whose UIC code does not parse drops the whole pair.
        if (fromUic == null || toUic == null) return null

        val from = getStationByUicCode(fromUic)
        val to = getStationByUicCode(toUic)
        return if (from != null && to != null) from to to else null
    }

    private fun findSection(
        allTrackCoordinates: List<SectionCoordinates>,
        fromStation: Station,
        toStation: Station,
    ): SectionCoordinates? {
        val from = fromStation.code.value
        val to = toStation.code.value
        // If several sections match, the first one in list order wins.
        return allTrackCoordinates.firstOrNull { section ->
            (section.from.equals(from, ignoreCase = true) &&
                    section.to.equals(to, ignoreCase = true)) ||
                    (section.to.equals(from, ignoreCase = true) &&
                            section.from.equals(to, ignoreCase = true))
        }
    }

    override suspend fun invoke(stops: List<JourneyStop>): List<Coordinate> {
        if (stops.isEmpty()) return emptyList()

        val allTrackCoordinates = getSectionCoordinates().getOrNull()
        // A failed or empty fetch gives an empty trajectory rather than an error.
        if (allTrackCoordinates.isNullOrEmpty()) return emptyList()

        // For example, stops A, B, C give the pairs (A, B) and (B, C); a single stop gives no
        // pairs.
        val stopPairs = stops.windowed(2).mapNotNull { pair -> resolveStationPair(pair) }
        return stopPairs.flatMap { (fromStation, toStation) ->
            val section = findSection(allTrackCoordinates, fromStation, toStation)
            if (section == null) return@flatMap emptyList()

            // A section stored as B to A, used for travel from A to B, is reversed so its points
            // follow the direction of travel.
            if (!section.from.equals(fromStation.code.value, ignoreCase = true)) {
                section.coordinates.reversed()
            } else {
                section.coordinates
            }
        }
    }
}
