/*
 * Shows a trip's origin, optional via station and destination, with stop markers and dividers,
 * inflated from a binding attached to this layout. isCancelled repaints all labels, markers and
 * dividers in the ghost colour or in their normal colours. updateLocationNames fills in the names
 * and hides the via row when no via name is given.
 */
package nl.ns.component.tickets.route

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import nl.ns.component.tickets.databinding.TripCardViewBinding
import nl.ns.nessie.components.R

class TripCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = TripCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stop markers and dividers use the info colour normally and the ghost colour when canceled;
     * locationColor differs only in using the default text colour.
     */
    private fun stopColor(isCanceled: Boolean) =
        if (isCanceled)
            ContextCompat.getColor(context, R.color.TextGhost)
        else
            ContextCompat.getColor(context, R.color.TextInfo)

    private fun locationColor(isCanceled: Boolean) =
        if (isCanceled)
            ContextCompat.getColor(context, R.color.TextGhost)
        else
            ContextCompat.getColor(context, R.color.TextDefault)

    fun isCancelled(isCanceled: Boolean) {
        binding.originLocation.setTextColor(locationColor(isCanceled))
        binding.destinationLocation.setTextColor(locationColor(isCanceled))
        binding.originStop.color = stopColor(isCanceled)
        binding.viaStop.color = stopColor(isCanceled)
        binding.destinationStop.color = stopColor(isCanceled)
        binding.stopDivider.color = stopColor(isCanceled)
        binding.viaDivider.color = stopColor(isCanceled)
    }

    fun updateLocationNames(originLocationName: String, viaStationName: String? = null, destinationLocationName: String) {
        with(binding.viaGroup) {
            // Visible only for a non-null, non-empty name; both null and "" hide the via group.
            isVisible = viaStationName?.isEmpty()?.not() ?: false
        }
        // A null name leaves the previous via text in place, hidden; an empty name is written but
        // stays hidden.
        if (viaStationName != null) {
            binding.viaStation.text = viaStationName
        }
        binding.originLocation.text = originLocationName
        binding.destinationLocation.text = destinationLocationName
    }
}
