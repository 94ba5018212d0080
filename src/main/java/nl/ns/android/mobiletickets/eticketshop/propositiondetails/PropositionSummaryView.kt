/*
 * Shows the summary section of a proposition as a title above a list of bullet rows, inflating its
 * layout into itself. Each update clears the old bullet rows and builds one row per bullet string.
 */
package nl.ns.android.mobiletickets.eticketshop.propositiondetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.android.activity.storingen.gepland.BulletItem
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.spaghetti.databinding.PropositionSummaryViewBinding

class PropositionSummaryView(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet) {

    private val binding: PropositionSummaryViewBinding =
        PropositionSummaryViewBinding.inflate(LayoutInflater.from(context), this)

    fun update(section: Proposition.Details.DetailsSection) {
        binding.title.text = section.title
        // Clearing first means repeated updates replace rows rather than add to them: two calls
        // with three bullets leave three rows, not six.
        binding.bullets.removeAllViews()
        section.bullets.map {
            BulletItem(context).apply {
                setText(it)
            }
        }.forEach {
            binding.bullets.addView(it)
        }
    }
}
