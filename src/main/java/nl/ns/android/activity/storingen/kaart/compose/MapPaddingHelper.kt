/*
 * Widens a LatLngBounds outward so that a given pixel padding on each side of a map view becomes
 * extra degrees. padMap divides the bounds' degree span by the view's pixel size and moves each
 * corner out by that rate. computeLngDistance supplies the longitude span.
 */
package nl.ns.android.activity.storingen.kaart.compose

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import androidx.compose.ui.unit.IntSize

class MapPaddingHelper {
    companion object {
        /**
         * Example: with east at -170 and west at 170 the box crosses the antimeridian, so the span
         * is (10) + (10) = 20 degrees.
         */
        private fun computeLngDistance(
            east: LatLng,
            west: LatLng,
        ): Double {
            // Bounds crossing the antimeridian: measure the span through 180 degrees
            return if (east.longitude <= 0 && west.longitude >= 0) {
                (east.longitude + 180.0) + (180.0 - west.longitude)
            } else {
                east.longitude - west.longitude
            }
        }

        fun padMap(
            mapViewSize: IntSize,
            targetBounds: LatLngBounds,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
        ): LatLngBounds {
            // A zero width or height would divide by zero below, so the bounds come back unpadded.
            if (mapViewSize.height == 0 || mapViewSize.width == 0) {
                return targetBounds
            }

            // Calculate how much latitude/longitude one pixel covers and
            // grow the bounds by the requested padding in pixels.
            val bounds = targetBounds
            val latDistance = bounds.northeast.latitude - bounds.southwest.latitude
            val lngDistance = computeLngDistance(bounds.northeast, bounds.southwest)

            // Example: latitudes 52.0 to 53.0 in a 1000-pixel-high view give 0.001 degrees per
            // pixel, so top = 100 moves the north edge to 53.1.
            val latPerPixel = latDistance / mapViewSize.height
            val lngPerPixel = lngDistance / mapViewSize.width
            val newNortheast =
                LatLng(
                    bounds.northeast.latitude + (top * latPerPixel),
                    bounds.northeast.longitude + (right * lngPerPixel),
                )
            val newSouthwest =
                LatLng(
                    bounds.southwest.latitude - (bottom * latPerPixel),
                    bounds.southwest.longitude - (left * lngPerPixel),
                )
            // The builder rebuilds the bounds from the two moved corners.
            return LatLngBounds.builder().include(newNortheast).include(newSouthwest).build()
        }
    }
}
