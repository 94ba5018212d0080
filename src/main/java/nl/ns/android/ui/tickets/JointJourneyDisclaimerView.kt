/*
 * Builds a disclaimer view that inflates its own layout into itself, optionally takes its title
 * from the view's XML attributes, and fills the body with a fixed string resource in which every
 * annotation span with key text and value emphasis is recoloured to the secondary grey.
 */
package nl.ns.android.ui.tickets

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.JointJourneyDisclaimerViewBinding

class JointJourneyDisclaimerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = JointJourneyDisclaimerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.JointJourneyDisclaimerView,
            0,
            0,
        ).apply {
            try {
                // Index 0 is the first attribute of the styleable; if it is not set, the title
                // from the layout stays.
                getString(0)?.let {
                    binding.jointJourneyDisclaimerTitle.text = it
                }
            } finally {
                recycle()
            }
        }
        renderDisclaimer()
    }

    private fun renderDisclaimer() {
        val originalText = context.getText(R.string.tickets_checkout_options_section_travel_companion_discount_text)
        // The cast throws if the resource carries no styling markup, because getText then returns
        // a plain String.
        val spannable = originalText as Spanned
        val annotations = spannable.getSpans(0, spannable.length, Annotation::class.java)
        // Colour spans go on a mutable copy, while their start and end are read from the original
        // annotations.
        val spanString = SpannableString(spannable)
        annotations.forEach { annotation ->
            if (annotation.key == "text" && annotation.value == "emphasis") {
                spanString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_secondary)),
                    spannable.getSpanStart(annotation),
                    spannable.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        binding.jointJourneyDisclaimerText.text = spanString
    }
}
