/*
 * Shows the ticket terms as HTML text with tappable links, together with acceptance checkboxes for
 * the terms and for special offers. Toggling the terms checkbox recolours the text: black with
 * light-blue links when accepted, and red when not. Reading isValid also applies the red state, so
 * checking it before purchase marks an unaccepted box.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.TicketTermsAndConditionsBinding

class TicketsTermsAndConditionsView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: TicketTermsAndConditionsBinding = TicketTermsAndConditionsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.termsConditionsText.text = Html.fromHtml(resources.getString(R.string.ticket_terms_and_conditions))
        // Without LinkMovementMethod, the links in the HTML string would be drawn but would not
        // respond to taps.
        binding.termsConditionsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsAccepted.setOnCheckedChangeListener { _, isChecked ->
            setTextColor(isChecked)
        }
    }

    /**
     * Called from the checkbox listener and from isValid; until either of them runs, the text
     * keeps its initial colours.
     */
    private fun setTextColor(checked: Boolean) {
        if (checked) {
            binding.termsConditionsText.setTextColor(ContextCompat.getColor(context, R.color.ns_zwart))
            binding.termsConditionsText.setLinkTextColor(ContextCompat.getColor(context, R.color.ns_lichtblauw))
        } else {
            binding.termsConditionsText.setTextColor(ContextCompat.getColor(context, R.color.ns_rood))
            binding.termsConditionsText.setLinkTextColor(ContextCompat.getColor(context, R.color.ns_rood))
        }
    }

    fun isSpecialOffersAccepted(): Boolean {
        return binding.specialOffersAccepted.isChecked
    }

    fun isTermsAndConditionsAccepted(): Boolean {
        return binding.termsAccepted.isChecked
    }

    /**
     * Reading this property has a side effect: when the terms are not accepted, it turns the text
     * red. It never turns the text back; only the checkbox listener does that.
     */
    val isValid: Boolean
        get() {
            val valid = isTermsAndConditionsAccepted()
            if (!valid) setTextColor(false)
            return valid
        }
}
