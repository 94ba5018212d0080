/*
 * Turns a disruption's affected station sections into map-ready data: track polylines, a marker
 * position and a deduplicated set of stations. generateDisruptionTrajectoryData picks a station
 * list for each publication section. buildTrajectoryData then loads all section coordinates once
 * per instance and indexes them by lowercased codes in both directions. Each list of two or more
 * stations becomes one track, stitched from its consecutive station pairs, while a one-station
 * list becomes a point from StationsProvider. The marker is that point if there is one, otherwise
 * a point on the tracks.
 */
package nl.ns.feature.disruptions.map.compose

import android.content.Context

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import java.util.Locale

import kotlin.math.abs

import nl.ns.component.legacy.commonandroid.stations.StationsProvider
import nl.ns.component.map.ui.extensions.haversineDistanceM
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Station
import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates

class DisruptionTrajectoryMapHelper(
    private val getSectionCoordinatesUseCase: GetSectionCoordinates,
    private val context: Context,
) {
    /**
     * Generates trajectory data for a disruption if it's a NormalDisruption or Maintenance.
     * Returns null for other disruption types.
     */
    suspend fun generateDisruptionTrajectoryData(disruption: Disruption): DisruptionTrajectoryData? {
        // Both branches use the consequence section only when it names at least two stations; an
        // empty or single-station consequence falls back to the publication section's own
        // stations.
        val stationSections = when (disruption) {
            is Disruption.NormalDisruption -> {
                disruption.publicationSections.map { pubSection ->
                    val consequenceStations =
                        pubSection.consequence?.section?.stations ?: emptyList()
                    if (consequenceStations.size > 1) {
                        consequenceStations
                    } else {
                        pubSection.section.stations
                    }
                }
            }
            is Disruption.Maintenance -> {
                disruption.publicationSections.map { pubSection ->
                    val consequenceStations =
                        pubSection.consequence?.section?.stations ?: emptyList()
                    if (consequenceStations.size > 1) {
                        consequenceStations
                    } else {
                        pubSection.section.stations
                    }
                }
            }
            else -> return null
        }
        return buildTrajectoryData(stationSections)
    }

    /**
     * Stays null until the use case first succeeds, so a failed load is retried on the next call.
     */
    private var sectionCoordinatesList: List<SectionCoordinates>? = null
    /**
     * Each section is stored under its from-to key and, with reversed coordinates, under its
     * to-from key, so a lookup in either direction yields points in travel order.
     */
    private val coordinatesByFromTo = mutableMapOf<FromTo, SectionCoordinates>()

    private suspend fun buildTrajectoryData(stationSections: List<List<Station>>): DisruptionTrajectoryData? {
        loadSectionCoordinates()

        // Without coordinates no track can be drawn, so the whole result is null rather than
        // partial.
        sectionCoordinatesList ?: return null

        var singleStationLatLng: LatLng? = null
        val separateTracks = mutableListOf<List<LatLng>>()

        stationSections.forEach { trajectoryStations ->
            when {
                trajectoryStations.size == 1 -> {
                    // If several sections have a single station, the last one processed wins.
                    singleStationLatLng = getStationLatLng(trajectoryStations.first().stationCode, context)
                }
                trajectoryStations.size > 1 -> {
                    val sectionLatLngs = collectSectionLatLngs(trajectoryStations)
                    if (sectionLatLngs.isNotEmpty()) {
                        // Only non-empty tracks are kept, so calculateMarkerPosition never
                        // receives an empty polyline.
                        separateTracks.add(sectionLatLngs)
                    }
                }
            }
        }

        // Deduplicate stations (preserving order) to avoid duplicate map labels
        val uniqueStations = mutableListOf<Station>()
        // The set accepts null, so the first station without a code is kept and any later
        // code-less stations are dropped.
        val seenCodes = mutableSetOf<String?>()
        stationSections.flatten().forEach { station ->
            if (seenCodes.add(station.stationCode)) {
                uniqueStations.add(station)
            }
        }

        return DisruptionTrajectoryData(
            tracks = separateTracks,
            markerPosition = singleStationLatLng ?: calculateMarkerPosition(separateTracks),
            stations = uniqueStations.toSet()
        )
    }

    private fun findSectionCoordinates(from: String, to: String): SectionCoordinates? {
        // Lowercasing with Locale.ROOT matches the keys built in loadSectionCoordinates, whatever
        // the device locale.
        val fromToKey = FromTo(from.lowercase(Locale.ROOT), to.lowercase(Locale.ROOT))
        val toFromKey = FromTo(to.lowercase(Locale.ROOT), from.lowercase(Locale.ROOT))
        return coordinatesByFromTo[fromToKey] ?: coordinatesByFromTo[toFromKey]
    }

    private fun collectSectionLatLngs(trajectoryStations: List<Station>): List<LatLng> {
        val sectionLatLngs = mutableListOf<LatLng>()
        // Walks consecutive pairs: for stations [a, b, c] it looks up (a, b), then (b, c), and
        // appends their points in that order. Pairs with a null code or no known section are
        // skipped, so the points on either side are joined directly.
        trajectoryStations.forEachIndexed { index, _ ->
            if (index + 1 < trajectoryStations.size) {
                val from = trajectoryStations[index].stationCode
                val to = trajectoryStations[index + 1].stationCode
                if (from != null && to != null) {
                    val section = findSectionCoordinates(from, to)
                    section?.let { sectionCoordinates ->
                        sectionLatLngs += sectionCoordinates.coordinates.map { LatLng(it.latitude, it.longitude) }
                    }
                }
            }
        }
        return sectionLatLngs
    }

    private suspend fun loadSectionCoordinates() {
        if (sectionCoordinatesList != null) {
            return
        }

        // On a failed result it returns without caching, which leaves both fields empty.
        val sectionCoordinates = getSectionCoordinatesUseCase().getOrNull() ?: return

        sectionCoordinatesList = sectionCoordinates
        sectionCoordinates.forEach { section ->
            val fromLower = section.from.lowercase(Locale.ROOT)
            val toLower = section.to.lowercase(Locale.ROOT)
            coordinatesByFromTo[FromTo(fromLower, toLower)] = section
            // The reverse copy is stored under lowercased codes. A later section with the same
            // pair overwrites an earlier one.
            coordinatesByFromTo[FromTo(toLower, fromLower)] =
                SectionCoordinates(
                    from = toLower,
                    to = fromLower,
                    coordinates = section.coordinates.reversed(),
                )
        }
    }

    companion object {
        private fun getStationLatLng(
            stationCode: String?,
            context: Context,
        ): LatLng? = stationCode?.let {
            StationsProvider.getStationByCode(it)?.let { station ->
                LatLng(station.latitude, station.longitude)
            }
        }

        fun calculateMarkerPosition(tracks: List<List<LatLng>>): LatLng? {
            val allLatLngs = tracks.flatten()
            if (allLatLngs.isEmpty()) return null
            // One track gets its distance midpoint. With several tracks there is no single path,
            // so the point nearest the overall centre is used.
            return if (tracks.size == 1) {
                calculateHalfDistancePoint(tracks[0])
            } else {
                calculateNearestCenterPoint(allLatLngs)
            }
        }

        fun calculateHalfDistancePoint(points: List<LatLng>): LatLng? {
            if (points.isEmpty()) return null
            if (points.size == 1) return points.first()
            // Pairs each point with its haversine distance from the previous point, using 0 for
            // the first.
            val segmentCumulativeList = points.mapIndexed { index, latLng ->
                if (index == 0) latLng to 0.0 else latLng to points[index - 1].haversineDistanceM(latLng)
            }
            val totalDistance = segmentCumulativeList.sumOf { it.second }
            val halfDistance = totalDistance / 2.0
            var cumulative = 0.0
            val cumulativeList = segmentCumulativeList.map {
                cumulative += it.second
                it.first to cumulative
            }
            // Picks the existing vertex whose cumulative distance is closest to half the total,
            // not an interpolated point. For example, segment lengths 0, 3 and 1 give cumulative
            // values 0, 3 and 4 and a half of 2, so the second point is chosen.
            return cumulativeList.minByOrNull { abs(halfDistance - it.second) }?.first
        }

        fun calculateNearestCenterPoint(points: List<LatLng>): LatLng? {
            if (points.isEmpty()) return null
            val bounds = LatLngBounds.builder()
            points.forEach { bounds.include(it) }
            val centerLatLng = bounds.build().center
            // Returning the nearest real point keeps the marker on a track, whereas the bare
            // bounds centre may lie off every line.
            return points.minByOrNull { point ->
                LatLng(point.latitude, point.longitude).haversineDistanceM(centerLatLng)
            }
        }
    }
}
