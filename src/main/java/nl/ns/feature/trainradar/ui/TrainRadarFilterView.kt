/*
 * Collapsible panel of four filter toggles. Each change of a toggle's check, in either direction,
 * is passed as its FilterOption to the one registered FilterViewInteraction. The visible flag
 * records whether the panel was last expanded, so toggleVisibility alternates between expand and
 * collapse, while hide always forces it collapsed.
 */
package nl.ns.feature.trainradar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.ns.feature.trainradar.databinding.TrainRadarFilterBinding

class TrainRadarFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = TrainRadarFilterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts false, so the first toggleVisibility expands. It must stay in step with the panel's
     * real state, or each toggle does the opposite of what is expected.
     */
    private var visible = false

    private var interaction: FilterViewInteraction? = null

    init {
        binding.apply {
            // Check changes made before setInteraction is called are dropped, because interaction
            // is still null then.
            sprinter.setOnCheckedChangeListener { _, _ ->
                interaction?.onFilterOptionClicked(FilterOption.SPRINTER)
            }
            bewegend.setOnCheckedChangeListener { _, _ ->
                interaction?.onFilterOptionClicked(FilterOption.BEWEGEND)
            }
            intercity.setOnCheckedChangeListener { _, _ ->
                interaction?.onFilterOptionClicked(FilterOption.INTERCITY)
            }
            stilstaand.setOnCheckedChangeListener { _, _ ->
                interaction?.onFilterOptionClicked(FilterOption.STILSTAAND)
            }
        }
    }

    fun toggleVisibility() {
        if (visible) {
            collapse()
        } else {
            expand()
        }
        visible = !visible
    }

    fun hide() {
        visible = false
        // Collapses even when the panel is already collapsed, because the call is not skipped on
        // the flag.
        collapse()
    }

    fun setInteraction(interaction: FilterViewInteraction) {
        this.interaction = interaction
    }

    private fun collapse() {
        AnimUtil.collapse(this)
    }

    private fun expand() {
        AnimUtil.expand(this)
    }

    interface FilterViewInteraction {
        fun onFilterOptionClicked(option: FilterOption)
    }
}
