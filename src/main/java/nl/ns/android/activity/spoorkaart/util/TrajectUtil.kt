/*
 * Draws a list of coordinates on a GoogleMap as one polyline with a caller-chosen colour and
 * width. Also exposes a bounds builder that callers fill and build themselves, since
 * drawTrajectory never adds points to it.
 */
package nl.ns.android.activity.spoorkaart.util

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions

class TrajectUtil {
    @JvmField
    val builder = LatLngBounds.Builder()

    private fun getPolylineOptions(@ColorInt color: Int, @Dimension width: Float): PolylineOptions {
        val polylineOptions = PolylineOptions()
        polylineOptions.width(width)
        // A z-index of 9 draws the line above any overlays that have a lower z-index.
        polylineOptions.zIndex(9f)
        polylineOptions.color(color)
        return polylineOptions
    }

    fun drawTrajectory(
        coordinates: List<LatLng>,
        googleMap: GoogleMap,
        @ColorInt lineColor: Int,
        @Dimension width: Float,
    ) {
        val polylineOptions = getPolylineOptions(lineColor, width)
        polylineOptions.addAll(coordinates)
        // The returned Polyline is not kept, so this class cannot later update or remove the line.
        googleMap.addPolyline(polylineOptions)
    }
}
