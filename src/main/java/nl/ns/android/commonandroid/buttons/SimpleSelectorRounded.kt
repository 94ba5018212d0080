/*
 * Provides a white, rounded list row for BetterRecyclerView whose only bound content is the label
 * of a SelectorItem. The init block fixes its own layout: full parent width, a row height taken
 * from a dimension resource, 8 dp margins on every side and 16 dp horizontal padding. update only
 * writes the label, so the layout and background stay as set at creation.
 */
package nl.ns.android.commonandroid.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ViewSimpleSelectorRoundedBinding
import nl.ns.android.commonandroid.drawables.ShapeFactory
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView
import nl.ns.commonandroid.util.ScreenDensityUtil

class SimpleSelectorRounded(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet),
    BetterRecyclerView.ItemView<SimpleSelectorRounded.SelectorItem> {

    private val binding = ViewSimpleSelectorRoundedBinding.inflate(LayoutInflater.from(context), this)

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.main_menu_item_height))
        val defaultMargin = ScreenDensityUtil.convertToPixels(8.0f, context)
        params.topMargin = defaultMargin
        params.bottomMargin = defaultMargin
        params.leftMargin = defaultMargin
        params.rightMargin = defaultMargin
        // Assigning layoutParams here works without a parent, but a parent that adds the row with
        // its own params replaces these margins.
        layoutParams = params
        val defaultPadding = ScreenDensityUtil.convertToPixels(16.0f, context)
        setPadding(defaultPadding, 0, defaultPadding, 0)
        background = ShapeFactory.createRoundedRect(context, 12.0f, nl.ns.commonandroid.R.color.ns_wit)
    }

    override fun update(item: SelectorItem) {
        binding.label.text = item.label
    }

    class SelectorItem(
        val label: String,
        val id: Int,
        val badge: Int? = null
    ) : BetterRecyclerView.Item {
        companion object {
            const val TYPE = 1
        }

        /**
         * Every SelectorItem reports the same type, 1, taken from the TYPE constant.
         */
        override val type: Int
            get() = TYPE
    }
}
