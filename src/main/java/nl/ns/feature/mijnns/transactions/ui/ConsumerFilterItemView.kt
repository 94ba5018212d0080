/*
 * Shows one ConsumerFilterItem as a rounded tile with an icon and label, of fixed width and at
 * least a set height, with 4 dp margins on every side. update binds the item and mirrors its
 * selected flag in the view, and onItemClicked flips that flag on the item itself. Because the
 * item object is changed in place, the selection survives when the row is bound again. The
 * background switches colour when the tile is selected or pressed, and elevation drops from 3 dp
 * to 0 when it is selected.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.feature.mijnns.transactions.databinding.TransactieFilterTypeViewBinding
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.NormalState
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.PressedState
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.SelectedState
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.StateListDrawableBuilder
import nl.ns.nessie.components.R

class ConsumerFilterItemView
@kotlin.jvm.JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayoutCompat(context, attributeSet), BetterRecyclerView.ItemView<ConsumerFilterItem> {

    // Inflating with this as the parent places the icon and text directly inside this layout.
    private val binding = TransactieFilterTypeViewBinding.inflate(LayoutInflater.from(context), this)

    private var item: ConsumerFilterItem? = null

    init {
        orientation = VERTICAL

        layoutParams = LinearLayoutCompat.LayoutParams(
            resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.mijnns_filter_tile_width),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            4.dp.let {
                setMargins(it, it, it, it)
            }
        }

        minimumHeight = resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.mijnns_filter_tile_height)

        background = StateListDrawableBuilder.stateListDrawable(context) {
            buildStateDrawable(this)
        }
    }

    override fun onItemClicked() {
        // Before the first update there is no item, so a click does nothing; this replaces the
        // interface's default onItemClicked.
        item?.let {
            it.selected = !it.selected
            isSelected = it.selected
            // An unselected tile gets 3 dp of elevation and a selected one gets 0, so selected
            // tiles look flat.
            elevation = 3f.dp.takeIf { !isSelected } ?: 0f
        }
    }

    override fun update(item: ConsumerFilterItem) {
        this.item = item

        isSelected = item.selected
        elevation = 3f.dp.takeIf { !isSelected } ?: 0f
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, getIconForType(item.consumerFilterType)))
        binding.text.text = context.getString(getLabelForType(item.consumerFilterType))
    }

    companion object {
        private fun buildStateDrawable(stateListDrawable: StateListDrawableBuilder) {
            // Selected and pressed share the stronger background, while normal uses the pale one.
            stateListDrawable.radius(12f)
            stateListDrawable.normal { applyNormalState(this) }
            stateListDrawable.selected { applySelectedState(this) }
            stateListDrawable.pressed { applyPressedState(this) }
        }

        private fun applyNormalState(state: NormalState) =
            state.drawable(R.color.BgAlphaPale)

        private fun applySelectedState(state: SelectedState) =
            state.drawable(R.color.BgAlphaStrong)

        private fun applyPressedState(state: PressedState) =
            state.drawable(R.color.BgAlphaStrong)
    }
}
