/*
 * Simplifies a path of coordinates with the recursive Douglas-Peucker method. It finds the
 * interior point farthest from the straight line between the first and last points. If that
 * distance exceeds epsilon, both halves are simplified separately, otherwise only the endpoints
 * are kept. Distances use raw latitude and longitude as plane values, so epsilon is in degrees.
 */
package nl.ns.lib.trackcoordinates.data.util

import nl.ns.lib.trackcoordinates.domain.model.Coordinate
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

fun List<Coordinate>.simplifyTrack(epsilon: Double): List<Coordinate> {
    return this.douglasPeucker(epsilon)
}

private fun List<Coordinate>.douglasPeucker(epsilon: Double): List<Coordinate> {
    val n = this.size

    var maxDistance = 0.0
    var index = 0

    val end = n - 1

    // Only interior points are checked, so a two-point list skips the loop and keeps both ends.
    for (i in 1..<end) {
        val distance = perpendicularDistance(this[i], this[0], this[end])
        if (distance > maxDistance) {
            index = i
            maxDistance = distance
        }
    }

    return if (maxDistance > epsilon) {
        val left = this.subList(0, index + 1).douglasPeucker(epsilon)
        val right = this.subList(index, n).douglasPeucker(epsilon)

        (left.subList(0, left.lastIndex) + right).toList()
    } else {
        listOf(this[0], this[end])
    }
}

private fun perpendicularDistance(pt: Coordinate, lineFrom: Coordinate, lineTo: Coordinate): Double {
    // Takes the cross product's magnitude and divides it by the length of the line between the two
    // endpoints.
    return abs((lineTo.longitude - lineFrom.longitude) * (lineFrom.latitude - pt.latitude) -
            (lineFrom.longitude - pt.longitude) * (lineTo.latitude - lineFrom.latitude)) /
            sqrt(((lineTo.longitude - lineFrom.longitude).pow(2) + (lineTo.latitude - lineFrom.latitude).pow(2)))
}
