/*
 * Renders a disruption's detail marker as a bitmap icon for a Google Maps marker. Each call
 * inflates a layout binding, fills its text and icon depending on whether the disruption is
 * maintenance, draws the view to a bitmap and wraps it in MarkerOptions at the given position.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

import android.content.Context
import android.view.LayoutInflater

import androidx.compose.ui.graphics.toArgb

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.util.drawToBitmapWithLayout
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.spaghetti.R
import nl.ns.feature.disruptions.databinding.DisruptionDetailMarkerBinding

class DetailMarkerGenerator(
    val context: Context,
) {

    fun getDetailMarker(
        disruption: Disruption,
        location: LatLng,
        text: ResString,
    ): MarkerOptions {
        val markerOptions = MarkerOptions().position(location)
        // Maintenance gets orange text and the maintenance icon; every other disruption kind gets
        // red text and the disruption icon.
        val isMaintenance = disruption is Disruption.Maintenance
        val color = if (isMaintenance) NesColor.orange else NesColor.red
        val markerAsset = if (isMaintenance) {
            R.drawable.ic_disruption_marker_maintenance
        } else {
            R.drawable.ic_disruption_marker_disruption
        }

        // A fresh view is inflated on each call, so every marker gets its own bitmap.
        val disruptionDetailMarker = DisruptionDetailMarkerBinding.inflate(LayoutInflater.from(context))
        disruptionDetailMarker.markerTextView.text = text.resolve(context).capitalizeFirstChar()
        disruptionDetailMarker.markerTextView.setTextColor(color.toArgb())
        disruptionDetailMarker.markerIconImageview.setImageResource(markerAsset)

        val view = disruptionDetailMarker.root
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(view.drawToBitmapWithLayout()))
        // Anchor (0.5, 1) puts the bottom centre of the bitmap on the location, so the marker sits
        // above the point.
        return markerOptions.anchor(0.5f, 1f)
    }
}
