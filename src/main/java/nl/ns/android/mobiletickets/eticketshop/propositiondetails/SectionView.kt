/*
 * Shows one proposition section as a card with a title, optional body text and bullet rows. The
 * card_row background is applied once at construction, and update fills in the content.
 */
package nl.ns.android.mobiletickets.eticketshop.propositiondetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import nl.ns.android.activity.storingen.gepland.BulletItem
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.SectionViewBinding

class SectionView(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {

    private val binding: SectionViewBinding =
        SectionViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.card_row)
    }

    fun update(section: Proposition.Details.DetailsSection) {
        binding.title.text = section.title
        binding.text.text = section.text
        // Blank, empty or null text uses GONE, so the empty text view takes no space in the card.
        binding.text.visibility = if (section.text.isNullOrBlank()) GONE else VISIBLE
        // Existing bullet rows are not removed here, so two calls on one instance would show both
        // sets of bullets. PropositionView builds a fresh instance for each section, so each
        // instance receives only one call.
        section.bullets.map {
            BulletItem(context).apply {
                setText(it)
            }
        }.forEach {
            binding.bullets.addView(it)
        }
    }

}
