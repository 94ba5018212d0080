/*
 * Builds Google Maps marker options for a disruption at a given location, using a bitmap drawn
 * from a drawable chosen by disruption type. Maintenance gets z-index 5 and normal disruptions get
 * 10, so a normal disruption draws above an overlapping maintenance marker. Any other type throws,
 * and every marker is anchored at its bottom centre.
 */
package nl.ns.feature.disruptions.overview.map

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.feature.disruptions.R
import nl.ns.lib.disruption.domain.model.Disruption

class OverviewMarkerGenerator(private val resources: Resources) {

    // Renders a drawable resource at its intrinsic size into a bitmap
    private fun resourceToBitmap(@DrawableRes id: Int): Bitmap {
        // Throws if the resource cannot be loaded. A drawable with no intrinsic size reports -1,
        // which makes createBitmap fail.
        val drawable = ResourcesCompat.getDrawable(resources, id, null)!!
        val smallMarker = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(smallMarker)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return smallMarker
    }

    fun getOverviewMarker(
        disruption: Disruption,
        location: LatLng
    ): MarkerOptions {
        // A new bitmap is rendered on every call, with nothing cached. The value of the when is
        // discarded: each branch only sets the icon and z-index on the same options, which also
        // then returns for the anchor call.
        return MarkerOptions().position(location).also {
            when (disruption) {
                is Disruption.Maintenance -> it.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        resourceToBitmap(R.drawable.ic_disruption_marker_maintenance)
                    )
                ).zIndex(5f)

                is Disruption.NormalDisruption -> it.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        resourceToBitmap(R.drawable.ic_disruption_marker_disruption)
                    )
                ).zIndex(10f)

                else -> throw IllegalArgumentException()
            }
        }.anchor(0.5f, 1f)
    }
}
