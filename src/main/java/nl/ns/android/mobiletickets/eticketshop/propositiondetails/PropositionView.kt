/*
 * Shows a proposition's details as intro text, then the summary section handed to the embedded
 * summary view, then one SectionView card per remaining section in a vertical container. Each
 * update removes all existing cards and builds new ones, so the view always mirrors the latest
 * details.
 */
package nl.ns.android.mobiletickets.eticketshop.propositiondetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.spaghetti.databinding.PropositionDetailsViewBinding

class PropositionView(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet) {

    private val binding: PropositionDetailsViewBinding =
        PropositionDetailsViewBinding.inflate(LayoutInflater.from(context), this)

    fun update(details: Proposition.Details) {
        binding.propositionIntro.text = details.intro
        binding.propositionSummaryView.update(details.summary)
        binding.sections.removeAllViews()
        // A new SectionView is built for every section on each update, so each card gets exactly
        // one update call.
        details.sections.map { section ->
            SectionView(context).apply {
                update(section)
                // Each card fills the width, takes the height of its content and leaves 8.dp of
                // space below it, which separates consecutive cards.
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = 8.dp
                }
            }
        }.forEach {
            binding.sections.addView(it)
        }
    }
}
