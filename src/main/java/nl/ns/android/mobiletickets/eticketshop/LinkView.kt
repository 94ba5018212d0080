/*
 * Shows a Link as explanation text and a button in a full-width row with 24dp padding, and passes
 * button taps to an optional listener. update must run before the first tap, because link is
 * lateinit and reading it unset throws.
 */
package nl.ns.android.mobiletickets.eticketshop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.lib.ticket.domain.model.Link
import nl.ns.spaghetti.databinding.ViewCatalogueLinkBinding

class LinkView
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet) {
        private val binding = ViewCatalogueLinkBinding.inflate(LayoutInflater.from(context), this)
        private lateinit var link: Link
        var linkClickListener: OnLinkClickListener? = null

        init {
            setPadding(24.getDp(), 24.getDp(), 24.getDp(), 24.getDp())
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            binding.linkButton.setOnClickListener {
                // With no listener set, the tap is ignored.
                linkClickListener?.onSelected(link)
            }
        }

        // Keeps the link so later taps report the latest one, then shows its text and button
        // label.
        fun update(link: Link) {
            this.link = link

            binding.explanation.setText(link.text)
            binding.linkButton.setText(link.buttonText)
        }

        interface OnLinkClickListener {
            fun onSelected(link: Link)
        }
    }
