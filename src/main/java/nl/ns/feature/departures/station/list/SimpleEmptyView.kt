/*
 * Shows one text label in a full-width frame of fixed height, used as a placeholder row, with the
 * text set from a string resource through setLabel.
 */
package nl.ns.feature.departures.station.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import nl.ns.feature.departures.station.R
import nl.ns.feature.departures.station.databinding.SimpleEmptyViewBinding

internal class SimpleEmptyView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding: SimpleEmptyViewBinding =
            SimpleEmptyViewBinding.inflate(LayoutInflater.from(context), this)

        init {
            // The params are set at construction, so the height comes from the dimension resource
            // before any parent lays the view out. A parent that assigns its own params later
            // replaces these.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.empty_view_height)
            )
        }

        fun setLabel(
            @StringRes textResource: Int,
        ) {
            binding.label.setText(textResource)
        }
    }
