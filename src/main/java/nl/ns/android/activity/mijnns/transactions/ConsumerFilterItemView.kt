/*
 * A fixed-size recycler tile that shows one consumer filter type and toggles its selection. The
 * selection state lives on the bound ConsumerFilterItem, so a click flips the item's flag and
 * mirrors it into the view. A later update call restores the view from the item. Unselected tiles
 * are raised, and selected tiles lie flat with a stronger background.
 */
package nl.ns.android.activity.mijnns.transactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import nl.ns.android.commonandroid.drawables.StateListDrawableBuilder
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView
import nl.ns.spaghetti.databinding.TransactieFilterTypeViewBinding

internal class ConsumerFilterItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayoutCompat(context, attributeSet),
    BetterRecyclerView.ItemView<ConsumerFilterItem> {

    /**
     * Inflated with this view as the parent, so icon and text become children of the tile.
     */
    private val binding: TransactieFilterTypeViewBinding = TransactieFilterTypeViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until update is called; clicks before binding do nothing.
     */
    private var filter: ConsumerFilterItem? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.mijnns_filter_tile_width),
            resources.getDimensionPixelSize(R.dimen.mijnns_filter_tile_height)
        )
        // The selected and pressed states share the strong colour, so a selected tile looks the
        // same as one being pressed; the corners use a 12 dip radius.
        background = StateListDrawableBuilder.stateListDrawable(context) {
            12f.dips(radius)
            normal { drawable(nl.ns.nessie.components.R.color.BgAlphaPale) }
            selected { drawable(nl.ns.nessie.components.R.color.BgAlphaStrong) }
            pressed { drawable(nl.ns.nessie.components.R.color.BgAlphaStrong) }
        }
    }

    override fun onItemClicked() {
        filter?.let {
            // Changes the item itself, so the new state survives when the view is rebound to the
            // same item.
            it.selected = !it.selected
            isSelected = it.selected
            // Elevation is 3dp when unselected and 0 when selected, matching the logic in update.
            elevation = if (!isSelected) getDp(3f) else 0f
        }
    }

    /**
     * Rebinding a recycled view must reset both the selection and the elevation, or it keeps the
     * previous item's state.
     */
    override fun update(item: ConsumerFilterItem) {
        filter = item
        isSelected = item.selected
        elevation = if (!isSelected) getDp(3f) else 0f

        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                item.consumerFilterType.drawable
            )
        )
        binding.text.text = context.getString(item.consumerFilterType.textResourceId)
    }
}
