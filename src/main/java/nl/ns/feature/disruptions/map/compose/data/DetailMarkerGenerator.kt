/*
 * Builds a map marker for a disruption by inflating a small layout, filling in its label and icon,
 * and rendering that view to a bitmap. Maintenance disruptions get orange text and the maintenance
 * icon, and every other kind gets red text and the disruption icon.
 */
package nl.ns.feature.disruptions.map.compose.data

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.toArgb
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.util.drawToBitmapWithLayout
import nl.ns.feature.disruptions.R
import nl.ns.feature.disruptions.databinding.DisruptionDetailMarkerBinding
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.nessie.fundamentals.NesColor

internal class DetailMarkerGenerator(
    val context: Context
) {
    fun getDetailMarker(disruption: Disruption, location: LatLng, text: ResString): MarkerOptions {
        val options = MarkerOptions().position(location)
        val isMaintenance = disruption is Disruption.Maintenance
        val color = if (isMaintenance) {
            NesColor.orange
        } else {
            NesColor.red
        }
        @DrawableRes val iconRes = if (isMaintenance) {
            R.drawable.ic_disruption_marker_maintenance
        } else {
            R.drawable.ic_disruption_marker_disruption
        }

        // A new binding is inflated on each call with no parent, and it exists only to be drawn
        // into the bitmap below.
        val binding = DisruptionDetailMarkerBinding
            .inflate(LayoutInflater.from(context))
        // The localized text is resolved against the context and its first character capitalized
        // before it is shown.
        binding.markerTextView.text = text.resolve(context).capitalizeFirstChar()
        binding.markerTextView.setTextColor(color.toArgb())
        binding.markerIconImageview.setImageResource(iconRes)

        // Anchor (0.5, 1) puts the bottom centre of the bitmap on the location, so the marker sits
        // just above that point.
        return options
            .icon(BitmapDescriptorFactory.fromBitmap(binding.root.drawToBitmapWithLayout()))
            .anchor(0.5f, 1f)
    }
}
