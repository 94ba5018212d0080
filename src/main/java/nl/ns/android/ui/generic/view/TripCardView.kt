/*
 * Compound card view that inflates its trip layout and shows the origin, an optional via and the
 * destination names, joined by stop markers and dividers. Callers set the names with
 * updateLocationNames and switch the whole card between normal and cancelled coloring with
 * isCancelled.
 */
package nl.ns.android.ui.generic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.TripCardViewBinding

class TripCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this
     * FrameLayout.
     */
    private val binding: TripCardViewBinding = TripCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    @ColorInt
    private fun getStopViewColor(isCanceled: Boolean): Int {
        return if (isCanceled) {
            ContextCompat.getColor(context, R.color.TextGhost)
        } else {
            ContextCompat.getColor(context, R.color.TextInfo)
        }
    }

    @ColorInt
    private fun getTextColor(isCanceled: Boolean): Int {
        return if (isCanceled) {
            ContextCompat.getColor(context, R.color.TextGhost)
        } else {
            ContextCompat.getColor(context, R.color.TextDefault)
        }
    }

    /**
     * When cancelled, the text and the stop markers are greyed with TextGhost. Otherwise the text
     * uses TextDefault and the markers and dividers use TextInfo.
     */
    fun isCancelled(isCanceled: Boolean) {
        binding.apply {
            originLocation.setTextColor(getTextColor(isCanceled))
            destinationLocation.setTextColor(getTextColor(isCanceled))
            originStop.color = getStopViewColor(isCanceled)
            viaStop.color = getStopViewColor(isCanceled)
            destinationStop.color = getStopViewColor(isCanceled)
            stopDivider.color = getStopViewColor(isCanceled)
            viaDivider.color = getStopViewColor(isCanceled)
        }
    }

    fun updateLocationNames(originLocationName: String, viaStationName: String? = null, destinationLocationName: String) {
        binding.apply {
            viaGroup.isVisible = !viaStationName.isNullOrEmpty()
            // A null name leaves the previous via text in place. An empty string is written, but
            // its group stays hidden.
            viaStationName?.let {
                viaStation.text = it
            }

            originLocation.text = originLocationName
            destinationLocation.text = destinationLocationName
        }
    }
}
