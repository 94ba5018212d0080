/*
 * Turns a disruption's station sections into map data: polylines built from the track coordinates
 * between consecutive stations, one marker position, and the set of stations involved. Section
 * coordinates are fetched once through the use case and indexed by lowercased station-code pairs
 * in both directions, so later lookups are plain map reads. The public entry point picks a station
 * list for each publication section, fills the cache, joins station pairs into tracks, and takes
 * the marker either from a lone station or from the geometry of the tracks.
 */
package nl.ns.android.activity.storingen.kaart.compose

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import nl.ns.android.commonandroid.stations.StationsProvider
import nl.ns.component.map.ui.extensions.haversineDistanceM
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.PublicationSections
import nl.ns.lib.disruption.domain.model.disruption.Station
import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import java.util.Locale
import kotlin.math.abs

class DisruptionTrajectoryMapHelper(
    private val getSectionCoordinates: GetSectionCoordinates,
    private val context: Context
) {
    /**
     * Raw result of the last successful fetch; it stays null until then and is read only as a
     * "loaded" flag.
     */
    private var cache: List<SectionCoordinates>? = null
    /**
     * Keyed by lowercased from/to codes, with each section stored under both orders.
     */
    private val cacheMapper = mutableMapOf<FromTo, SectionCoordinates>()

    private fun getSubSectionCoordinates(from: String, to: String): SectionCoordinates? {
        // Codes are lowercased with Locale.ROOT to match the keys written in setupCache; the
        // swapped-order lookup is a second try.
        return cacheMapper[FromTo(from.lowercase(Locale.ROOT), to.lowercase(Locale.ROOT))]
            ?: cacheMapper[FromTo(to.lowercase(Locale.ROOT), from.lowercase(Locale.ROOT))]
    }

    private fun getTrajectory(trajectoryStations: List<Station>): List<LatLng> {
        return buildList {
            trajectoryStations.forEachIndexed { index, station ->
                val nextIndex = index + 1
                // Each station is paired with the next one, so n stations give at most n−1
                // sections, and the last station starts no pair.
                if (nextIndex < trajectoryStations.size) {
                    val from = station.stationCode
                    val to = trajectoryStations[nextIndex].stationCode
                    // A pair with a missing code or no known section is skipped, and the remaining
                    // sections' points are still appended into the same list.
                    if (from != null && to != null) {
                        getSubSectionCoordinates(from, to)?.let { sectionCoordinates ->
                            val subSectionLatLngList = sectionCoordinates.coordinates.map { coordinate ->
                                LatLng(coordinate.latitude, coordinate.longitude)
                            }
                            addAll(subSectionLatLngList)
                        }
                    }
                }
            }
        }
    }

    private suspend fun setupCache() {
        // A failed fetch leaves cache null, so the next call tries again.
        if (cache != null) return
        getSectionCoordinates().onSuccess { sectionCoordinatesList ->
            cache = sectionCoordinatesList
            // Each section is stored in both directions, the reverse one with its coordinates reversed
            sectionCoordinatesList.forEach { sectionCoordinates ->
                val from = sectionCoordinates.from.lowercase(Locale.ROOT)
                val to = sectionCoordinates.to.lowercase(Locale.ROOT)
                cacheMapper[FromTo(from, to)] = sectionCoordinates
                cacheMapper[FromTo(to, from)] =
                    SectionCoordinates(
                        to,
                        from,
                        sectionCoordinates.coordinates.reversed()
                    )
            }
        }
    }

    suspend fun generateDisruptionTrajectoryData(disruption: Disruption): DisruptionTrajectoryData? {
        val disruptionSections: List<PublicationSections> = when (disruption) {
            is Disruption.Maintenance -> disruption.publicationSections
            is Disruption.NormalDisruption -> disruption.publicationSections
            else -> return null
        }

        val stationSections = disruptionSections.map { publicationSection ->
            val isConsequenceSection = publicationSection.consequence?.section?.stations?.takeIf { it.size > 1 }
            isConsequenceSection ?: publicationSection.section.stations
        }
        return generateDisruptionTrajectoryData(stationSections)
    }

    private suspend fun generateDisruptionTrajectoryData(stationSections: List<List<Station>>): DisruptionTrajectoryData? {
        setupCache()
        // A null cache means the coordinates could not be loaded, so no map data is produced.
        cache ?: return null
        val allPoints = mutableListOf<List<LatLng>>()

        var markerPosition: LatLng? = null

        stationSections.forEach { stations ->
            if (stations.size == 1) {
                // A later single-station section overwrites an earlier marker, even with null when
                // StationsProvider does not know the code.
                markerPosition = getStationMarkerPosition(stations.first().stationCode, context)
            } else if (stations.size > 1) {
                // Sections whose station pairs match no coordinates add no track, so tracks never
                // holds an empty list.
                getTrajectory(stations).takeIf { it.isNotEmpty() }?.let {
                    allPoints.add(it)
                }
            }
        }

        // Stations are deduplicated by code, so every station with a null code collapses into the
        // first such one.
        val stations = stationSections.flatten().distinctBy { it.stationCode }

        // A marker taken from a single-station section wins over one computed from the tracks.
        markerPosition = markerPosition
            ?: calculateMarkerPosition(allPoints)

        return DisruptionTrajectoryData(tracks = allPoints, markerPosition = markerPosition, stations = stations.toSet())
    }

    companion object {
        private fun getStationMarkerPosition(stationCode: String?, context: Context): LatLng? {
            return stationCode?.let {
                StationsProvider.getStationByCode(it)?.let { station ->
                    LatLng(station.latitude, station.longitude)
                }
            }
        }

        fun calculateHalfDistancePoint(points: List<LatLng>): LatLng? {
            if (points.isEmpty()) {
                return null
            }
            if (points.size == 1) {
                return points.first()
            }

            // Pairs each point with its distance from the previous point; the first point gets 0.
            val segmentDistances = points.mapIndexed { index, point ->
                if (index == 0) {
                    point to 0.0
                } else {
                    point to points[index - 1].haversineDistanceM(point)
                }
            }
            val totalDistance = segmentDistances.sumOf { it.second }
            val halfDistance = totalDistance / 2.0

            var accumulatedDistance = 0.0
            val cumulativeDistances = segmentDistances.mapIndexed { index, (point, dist) ->
                accumulatedDistance += dist
                point to accumulatedDistance
            }

            // Example: step distances 0, 100 and 300 give running totals 0, 100 and 400, and the
            // half is 200, so the second point (off by 100) is picked. On a tie, the earlier point
            // wins.
            val closestPointToHalfDistance = cumulativeDistances.minByOrNull {
                abs(halfDistance - it.second)
            }

            return closestPointToHalfDistance?.first
        }

        fun calculateMarkerPosition(tracks: List<List<LatLng>>): LatLng? {
            val allPoints = tracks.flatten()
            return if (allPoints.isNotEmpty()) {
                // A single track gets its midpoint along the line; several tracks fall back to the
                // overall centre.
                if (tracks.size == 1) {
                    calculateHalfDistancePoint(tracks[0])
                } else {
                    calculateNearestCenterPoint(allPoints)
                }
            } else {
                null
            }
        }

        fun calculateNearestCenterPoint(points: List<LatLng>): LatLng? {
            if (points.isEmpty()) return null

            val boundsBuilder = LatLngBounds.Builder()
            points.forEach { boundsBuilder.include(it) }

            // The bounding-box centre may lie on no track, so the nearest real point is returned
            // instead.
            val center = boundsBuilder.build().center

            return points.minByOrNull { point ->
                LatLng(point.latitude, point.longitude).haversineDistanceM(center)
            }
        }
    }
}
