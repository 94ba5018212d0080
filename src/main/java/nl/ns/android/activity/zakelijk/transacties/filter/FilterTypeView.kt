/*
 * Shows one transaction filter as a tappable tile with an icon and a label, sized from fixed
 * dimensions and given a rounded background whose selected and pressed states share the stronger
 * colour. Callers bind a Filter through update, which copies its selection into the view. A tap
 * flips the Filter's own isSelected flag, so the caller's object changes too, and then notifies
 * the listener.
 */
package nl.ns.android.activity.zakelijk.transacties.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import nl.ns.android.commonandroid.drawables.StateListDrawableBuilder
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.spaghetti.databinding.TransactieFilterTypeViewBinding
import nl.ns.nessie.components.R as NessieR

class FilterTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Inflating with this view as parent puts the layout's children straight into the tile.
     */
    private val binding = TransactieFilterTypeViewBinding.inflate(LayoutInflater.from(context), this)

    interface OnFilterChangeListener {
        fun onFilterChanged(filter: Filter)
    }

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.mijnns_filter_tile_width),
            resources.getDimensionPixelSize(R.dimen.mijnns_filter_tile_height)
        )
        background = StateListDrawableBuilder.stateListDrawable(context) {
            12f dips radius
            normal {
                drawable(NessieR.color.BgAlphaPale)
            }
            selected {
                drawable(NessieR.color.BgAlphaStrong)
            }
            pressed {
                drawable(NessieR.color.BgAlphaStrong)
            }
        }
    }

    /**
     * Each call replaces the click handler, so the tile always acts on the latest Filter; with a
     * null listener a tap still toggles but reports nothing.
     */
    fun update(filter: Filter, onFilterChangeListener: OnFilterChangeListener?) {
        isSelected = filter.isSelected
        elevation = if (!isSelected) {
            3f.dp
        } else {
            0f
        }

        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, filter.icon))
        binding.text.setText(context.getString(filter.textResource))
        setOnClickListener {
            // The model is flipped before the listener runs, so it sees the new state: false
            // becomes true and the elevation drops to 0.
            filter.isSelected = !filter.isSelected
            isSelected = filter.isSelected
            elevation = if (!isSelected) {
                3f.dp
            } else {
                0f
            }
            onFilterChangeListener?.onFilterChanged(filter)
        }
    }
}
