package nl.ns.feature.disruptions.map.compose

import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Converts pixel padding around the map view into extra degrees on a LatLngBounds.
 */
class MapPaddingHelper {
    companion object {
        /**
         * Calculate the longitude span between two bounding LatLng coordinates. Account for
         * the crossing of the anti-meridian.
         */
        private fun longitudeSpan(east: LatLng, west: LatLng): Double =
            if ((east.longitude <= 0) && (west.longitude >= 0)) {
                // Handles the case of crossing the international dateline.
                (east.longitude + 180) + (180 - west.longitude)
            } else {
                // Without a dateline crossing the span is a plain difference, e.g. east 7.0 minus
                // west 3.0 gives 4.0 degrees.
                east.longitude - west.longitude
            }

        /**
         * Add padding to a LatLngBounds by including slightly expanded bounds from [targetBounds].
         * Returns [targetBounds] unchanged when the map view has no size.
         */
        fun padMap(
            mapViewSize: IntSize,
            targetBounds: LatLngBounds,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
        ): LatLngBounds {
            // A zero width or height would make the per-pixel scales below divide by zero.
            if (mapViewSize.height == 0 || mapViewSize.width == 0) return targetBounds
            // Determine how many degrees to add to lat and lng per pixel of padding.
            val longitudeSpan = longitudeSpan(targetBounds.northeast, targetBounds.southwest)
            val latitudeSpan = targetBounds.northeast.latitude - targetBounds.southwest.latitude

            // Longitude scaling differs from latitude scaling when near the poles.
            val lngScalePerPixel: Double = longitudeSpan / mapViewSize.width
            // Example: a 2.0 degree latitude span over 400 px gives 0.005 degrees per pixel, so 40
            // px of top padding raises the north edge by 0.2 degrees.
            val latScalePerPixel: Double = latitudeSpan / mapViewSize.height
            val northEast: LatLng =
                targetBounds.northeast.let {
                    LatLng(
                        it.latitude + latScalePerPixel * top,
                        it.longitude + lngScalePerPixel * right,
                    )
                }

            val southWest: LatLng =
                targetBounds.southwest.let {
                    LatLng(
                        it.latitude - latScalePerPixel * bottom,
                        it.longitude - lngScalePerPixel * left,
                    )
                }

            // The builder returns the smallest bounds containing both expanded corners.
            return LatLngBounds.builder().include(northEast).include(southWest).build()
        }
    }
}
