/*
 * Builds Google Maps marker options for a disruption at a given position, choosing the icon and
 * drawing order from the disruption's kind. getOverviewMarker is the public entry point, and it
 * rasterizes a vector drawable through vectorToBitmap to supply the marker icon.
 */
package nl.ns.android.activity.storingen.overview.ui.map

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.spaghetti.R

class OverviewMarkerGenerator(private val resources: Resources) {

    private fun vectorToBitmap(@DrawableRes id: Int): Bitmap {
        // The bitmap takes the drawable's intrinsic size, so the marker shows at the resource's
        // own dimensions, and the !! throws if the drawable cannot be loaded.
        val vectorDrawable = ResourcesCompat.getDrawable(resources, id, null)!!
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    fun getOverviewMarker(disruption: Disruption, location: LatLng): MarkerOptions {
        val options = MarkerOptions().position(location)

        // A normal disruption gets zIndex 10 and maintenance gets 5, so where two markers overlap
        // the disruption is drawn on top; any other Disruption subtype throws
        // IllegalArgumentException.
        when (disruption) {
            is Disruption.NormalDisruption -> options.icon(
                BitmapDescriptorFactory.fromBitmap(
                    vectorToBitmap(R.drawable.ic_disruption_marker_disruption)
                )
            )
                .zIndex(10f)

            is Disruption.Maintenance -> options.icon(
                BitmapDescriptorFactory.fromBitmap(
                    vectorToBitmap(R.drawable.ic_disruption_marker_maintenance)
                )
            )
                .zIndex(5f)

            else -> throw IllegalArgumentException()
        }

        // Anchor (0.5, 1) puts the bottom centre of the icon on the location, so the pin's tip
        // marks the point.
        options.anchor(0.5f, 1f)

        return options
    }
}
