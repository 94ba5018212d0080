/*
 * Splits a trip's line geometry into styled pieces around a boarding and an alighting stop. The
 * public entry point finds the coordinate nearest to each stop and then cuts the coordinate list
 * into a not-relevant lead-in, a relevant ride part and a not-relevant tail. The alighting search
 * starts at the boarding match, so the ride part always runs forward along the line.
 */
package nl.ns.feature.btm.journey.map.trajectory

import android.location.Location
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.btm.domain.trip.model.Geometry
import nl.ns.lib.btm.domain.trip.model.GeometryStyle
import nl.ns.lib.btm.domain.trip.model.GeometryType
import nl.ns.lib.departures.domain.btm.BtmStop

/**
 * Adds a line string covering startIndex through endIndex inclusive, with the exclusive end capped
 * at the last index. For 10 coordinates, start 2 and end 5 give sublist 2 until 6, so indices 2 to
 * 5. Nothing is added when the capped end does not exceed the start, which also covers an empty
 * coordinate list.
 */
private fun addLineSegment(
    result: MutableList<Geometry>,
    coordinates: List<LatLng>,
    startIndex: Int,
    endIndex: Int,
    style: GeometryStyle
) {
    val clampedEndIndex = (endIndex + 1).coerceAtMost(coordinates.size - 1)
    if (startIndex < clampedEndIndex) {
        result.add(
            Geometry(
                type = GeometryType.LINESTRING,
                coordinates = coordinates.subList(startIndex, clampedEndIndex),
                style = style
            )
        )
    }
}

/**
 * The lead-in and the ride part both contain the boarding coordinate, so they join without a gap
 * on the map.
 */
private fun splitGeometryAtStops(
    geometry: Geometry,
    boardingStopIndex: Int,
    alightingStopIndex: Int
): List<Geometry> {
    val result = mutableListOf<Geometry>()
    // Segment before boarding stop
    addLineSegment(
        result = result,
        coordinates = geometry.coordinates,
        startIndex = 0,
        endIndex = boardingStopIndex,
        style = GeometryStyle.NOT_RELEVANT
    )
    // Segment between boarding and alighting stops
    addLineSegment(
        result = result,
        coordinates = geometry.coordinates,
        startIndex = boardingStopIndex,
        endIndex = alightingStopIndex,
        style = GeometryStyle.RELEVANT
    )
    // Segment after alighting stop
    if (alightingStopIndex < geometry.coordinates.lastIndex) {
        // The tail starts one past the alighting index and is only added when the alighting point
        // is not the last coordinate.
        result.add(
            Geometry(
                type = GeometryType.LINESTRING,
                coordinates = geometry.coordinates.subList(
                    fromIndex = alightingStopIndex + 1,
                    toIndex = geometry.coordinates.size
                ),
                style = GeometryStyle.NOT_RELEVANT
            )
        )
    }
    return result
}

/**
 * Scans from startIndex for the coordinate closest to the stop, reading the distance from the
 * first slot of the result array. Because the comparison is strict, the earliest index wins on
 * equal distances. If the range is empty, startIndex itself is returned.
 */
private fun findNearestIndex(startIndex: Int, latLngs: List<LatLng>, stop: BtmStop): Int {
    var nearestIdx: Int? = null
    var nearestDist: Float? = null
    for (i in startIndex..latLngs.lastIndex) {
        val results = FloatArray(2)
        Location.distanceBetween(
            latLngs[i].latitude,
            latLngs[i].longitude,
            stop.latitude,
            stop.longitude,
            results
        )
        val distance = results[0]
        if (nearestIdx == null || distance < nearestDist!!) {
            nearestIdx = i
            nearestDist = distance
        }
    }
    return nearestIdx ?: startIndex
}

fun splitLineStringByBoardingAndAlightingStops(
    geometry: Geometry?,
    boardingStop: BtmStop?,
    alightingStop: BtmStop?
): List<Geometry> {
    // Any missing input yields no geometry rather than an error.
    if (geometry == null || boardingStop == null || alightingStop == null) {
        return emptyList()
    }
    val boardingStopIndex = findNearestIndex(0, geometry.coordinates, boardingStop)
    // Searching from the boarding index keeps the alighting index at or after it, even when the
    // alighting stop is nearer to an earlier point.
    val alightingStopIndex = findNearestIndex(boardingStopIndex, geometry.coordinates, alightingStop)
    return splitGeometryAtStops(
        geometry = geometry,
        boardingStopIndex = boardingStopIndex,
        alightingStopIndex = alightingStopIndex
    )
}
