/*
 * Builds the checkout footer that asks the user to accept the ticket terms and, separately, to opt
 * in to special offers. Construction and each write to shouldIncludeBikeTerms run updateUI, which
 * rebuilds the terms checkbox label and re-attaches every click and check listener. Checking or
 * unchecking the terms box reports to onTermsAndConditionsChangeListener and restyles the box
 * through updateValidation, which the isValid setter also calls. The two link texts open the terms
 * screen or a privacy policy bottom sheet.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.PrivacyPolicyBottomSheetFragment
import nl.ns.feature.tickets.termsandconditions.TermsAndConditionsActivity
import nl.ns.framework.localization.content.R
import nl.ns.spaghetti.databinding.TicketTermsAndConditionsBinding

class TicketsTermsAndConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflating with attachToParent true makes the layout a child of this FrameLayout, so no
     * addView call is needed.
     */
    private val binding = TicketTermsAndConditionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both callbacks default to no-ops, so a checkbox change before the host assigns them is
     * simply ignored.
     */
    var onTermsAndConditionsChangeListener: (Boolean) -> Unit = { _ -> }
    var onSpecialOffersSelectionChangeListener: (Boolean) -> Unit = { _ -> }
    var shouldIncludeBikeTerms: Boolean = false
        set(value) {
            field = value
            updateUI()
        }

    /**
     * The terms listener restyles the box without writing this field, so it holds only the last
     * value assigned from outside.
     */
    var isValid: Boolean = true
        set(value) {
            field = value
            updateValidation(value)
        }

    /**
     * Runs after the property initializers, so binding already exists when updateUI touches it.
     */
    init {
        updateUI()
    }

    private fun navigateToTermsAndConditionsActivity() {
        context.startActivity(TermsAndConditionsActivity.getIntent(this.context))
    }

    private fun openPrivacyPolicyBottomSheet() {
        // The cast requires the view to be hosted directly in an AppCompatActivity; any other
        // context throws ClassCastException here.
        val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
        val bottomSheetFragment = PrivacyPolicyBottomSheetFragment.newInstance()
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    private fun updateUI() {
        val termsList = getTermsAndConditionsList()

        // The five names are joined with ", " after the accept prefix and closed with a period,
        // giving a label like "<prefix> A, B, C, D, E.".
        val fullText = "${resources.getString(R.string.tickets_checkout_payment_details_footer_terms_i_accept)} ${termsList.joinToString(", ")}."
        binding.termsAccepted.text = fullText

        binding.termsConditionsLinkText.setOnClickListener {
            navigateToTermsAndConditionsActivity()
        }

        // Unchecking passes false to updateValidation, so the error styling appears immediately
        // rather than waiting for a submit.
        binding.termsAccepted.setOnCheckedChangeListener { _, isChecked ->
            onTermsAndConditionsChangeListener.invoke(isChecked)
            updateValidation(isChecked)
        }

        binding.specialOffersAccepted.setOnCheckedChangeListener { _, isChecked ->
            onSpecialOffersSelectionChangeListener.invoke(isChecked)
        }

        binding.specialOffersAcceptedLinkText.setOnClickListener {
            openPrivacyPolicyBottomSheet()
        }
    }

    private fun getTermsAndConditionsList(): List<String> {
        return listOf(
            resources.getString(R.string.tickets_checkout_payment_details_footer_terms_individual_tickets),
            resources.getString(R.string.tickets_checkout_payment_details_footer_terms_etickets),
            resources.getString(R.string.tickets_checkout_payment_details_footer_terms_general_ns),
            resources.getString(R.string.tickets_checkout_payment_details_footer_terms_other_cariers),
            resources.getString(R.string.tickets_checkout_payment_details_footer_terms_privacy),
        )
    }

    /**
     * Valid restores the form's default color state list and the call-to-action link color;
     * invalid paints both text and links in the alert color.
     */
    private fun updateValidation(isValid: Boolean) {
        if (isValid) {
            binding.termsAccepted.setErrorShown(false)
            binding.termsAccepted.setTextColor(ContextCompat.getColorStateList(context, nl.ns.component.common.legacy.ui.R.color.text_color_form_val))
            binding.termsAccepted.setLinkTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextCtaDefault))
        } else {
            binding.termsAccepted.setErrorShown(true)
            binding.termsAccepted.setTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextAlert))
            binding.termsAccepted.setLinkTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextAlert))
        }
    }

    fun setSpecialOffersAccepted(isSelected: Boolean) {
        binding.specialOffersAccepted.setChecked(isSelected)
    }
}
