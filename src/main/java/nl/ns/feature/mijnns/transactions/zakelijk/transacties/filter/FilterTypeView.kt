/*
 * Renders one filter tile, a vertical icon and label whose look follows a Filter's isSelected
 * flag. update binds a Filter to the tile, copies its selection and elevation, and installs a
 * click handler. A click flips the Filter's own flag, restyles the tile and reports the Filter to
 * the optional OnFilterChangeListener. The Filter object is shared state, so whoever holds it sees
 * the new selection.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.feature.mijnns.transactions.databinding.TransactieFilterTypeViewBinding
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.StateListDrawableBuilder
import nl.ns.nessie.components.R

class FilterTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val binding = TransactieFilterTypeViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Width is a fixed tile dimension while height wraps content, bounded below by
        // minimumHeight.
        layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                width = resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.mijnns_filter_tile_width)
            }

        minimumHeight =
            resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.mijnns_filter_tile_height)

        // Pressed and selected share the stronger fill, so a tap previews the selected look.
        background =
            StateListDrawableBuilder.stateListDrawable(context) {
                radius(12f)
                normal {
                    drawable(R.color.BgAlphaPale)
                }
                selected {
                    drawable(R.color.BgAlphaStrong)
                }
                pressed {
                    drawable(R.color.BgAlphaStrong)
                }
            }
    }

    fun update(filter: Filter, onFilterChangeListener: OnFilterChangeListener?) {
        isSelected = filter.isSelected
        // Unselected tiles float at 3dp and selected ones lie flat; onTileClicked repeats this
        // rule and both must stay in step.
        elevation = if (!isSelected) getDp(3f) else 0f

        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, filter.icon))
        binding.text.text = context.getString(filter.textResource)

        // Each call replaces the previous listener, so a reused tile acts on the Filter from its
        // latest update.
        setOnClickListener { view ->
            onTileClicked(filter, this, onFilterChangeListener, view)
        }
    }

    private fun onTileClicked(
        filter: Filter,
        view: FilterTypeView,
        listener: OnFilterChangeListener?,
        clickedView: View
    ) {
        // The model is flipped before the view, so the listener receives the Filter already
        // holding its new state.
        filter.isSelected = !filter.isSelected
        view.isSelected = filter.isSelected
        view.elevation = if (!view.isSelected) getDp(3f) else 0f
        listener?.onFilterChanged(filter)
    }

    interface OnFilterChangeListener {
        fun onFilterChanged(filter: Filter)
    }
}
