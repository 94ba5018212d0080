/*
 * Computes a stop marker's angle from the bearings of the current stop to its neighbouring stops.
 * With only one neighbour the angle is the bearing toward it. With both neighbours, the two
 * bearings' average is turned half a turn when they lie more than 180 degrees apart. Otherwise,
 * including when there are no neighbours, the angle stays 0.
 */
package nl.ns.feature.train.details.usecase

import com.google.android.gms.maps.model.LatLng
import nl.ns.component.map.ui.extensions.bearingTo
import kotlin.math.max
import kotlin.math.min

class CalculateStopMarkerAngleImpl : CalculateStopMarkerAngle {

    override fun invoke(
        previousLatLng: LatLng?,
        currentLatLng: LatLng,
        nextLatLng: LatLng?
    ): Int {
        var angle = 0.0
        when {
            previousLatLng == null && nextLatLng != null -> angle =
                currentLatLng.bearingTo(nextLatLng)

            previousLatLng != null && nextLatLng == null -> angle =
                currentLatLng.bearingTo(previousLatLng)

            previousLatLng != null && nextLatLng != null -> {
                val bearingCurrentToPrevious = currentLatLng.bearingTo(previousLatLng)
                val bearingCurrentToNext = currentLatLng.bearingTo(nextLatLng)
                val largestBearing = max(bearingCurrentToPrevious, bearingCurrentToNext)
                val smallestBearing = min(bearingCurrentToPrevious, bearingCurrentToNext)
                val bearingDifference = largestBearing - smallestBearing
                // For bearings of -170 and 30, the difference is 200 and the average is -70, which
                // is negative, so the angle becomes 110.
                val bearingAverage = smallestBearing + bearingDifference / 2
                // Only bearings more than half a turn apart give an angle: the average turned by 180 degrees
                if (bearingDifference > 180.0) {
                    angle = if (bearingAverage < 0.0) {
                        bearingAverage + 180.0
                    } else {
                        bearingAverage - 180.0
                    }
                }
            }
        }

        // toInt truncates toward zero, so 110.7 becomes 110 and -0.5 becomes 0.
        return angle.toInt()
    }
}
