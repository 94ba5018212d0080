/*
 * Card view that shows one catalogue link's body text and button title, and passes button taps on
 * to a listener. Call update before a tap can arrive, because the click handler reads the lateinit
 * link.
 */
package nl.ns.android.mobiletickets.eticketshop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.CatalogueLinkViewBinding
import nl.ns.android.mobiletickets.domain.catalogue.CatalogueLink
import nl.ns.commonandroid.util.ScreenDensityUtil

class CatalogueLinkView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet) {

    private val binding = CatalogueLinkViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned only in update; a tap before the first update throws because the property is still
     * uninitialised.
     */
    private lateinit var link: CatalogueLink

    var linkClickListener: OnLinkClickListener? = null

    init {
        background = ContextCompat.getDrawable(context, R.drawable.card_material_elevation1_rounded)
        // Pixel size derived from 24 for this screen's density, used on all four sides.
        val padding = ScreenDensityUtil.convertToPixels(24f, context)
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.linkButton.setOnClickListener {
            // With no listener set, the tap is ignored.
            linkClickListener?.onSelected(link)
        }
    }

    fun update(link: CatalogueLink) {
        this.link = link

        with(binding.explanation) {
            text = link.body
        }
        binding.linkButton.setText(link.buttonTitle)
    }

    interface OnLinkClickListener {
        fun onSelected(link: CatalogueLink)
    }
}
