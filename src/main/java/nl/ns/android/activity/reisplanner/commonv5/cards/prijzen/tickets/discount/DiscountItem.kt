/*
 * Renders one discount option as a row with a title, a price, a radio-style selection indicator
 * and an expandable terms section. init fills every view from the Discount once. After that, only
 * the caller-set isChecked and taps on the terms row change what is shown, while taps on the card
 * are just forwarded through onItemClicked.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.ViewDiscountItemBinding

@SuppressLint("ViewConstructor")
class DiscountItem(
    val discount: Discount,
    val onItemClicked: () -> Unit,
    val onTermsClicked: () -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewDiscountItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding) {
            title.text = discount.title
            description.apply {
                // The description shows as plain text only when there are no terms; otherwise that
                // text becomes the terms row title instead.
                if (discount.terms == null) {
                    visibility = View.VISIBLE
                    text = discount.description
                } else {
                    visibility = View.GONE
                }
            }
            pricePerAdult.text = discount.pricePerAdult.resolve(context)
            // Views are filled only in init, so the success colour is never reset once set for the
            // best option.
            if (discount.isBestOption) {
                pricePerAdult.setTextColor(resources.getColor(R.color.TextSuccess, null))
            }
            termsTitle.text = discount.description
            termsTitle.contentDescription = context.getString(
                nl.ns.framework.localization.content.R.string.global_view_condition_for,
                discount.title,
            )
            terms.isVisible = discount.terms != null
            // Both values are null when terms is null, and in that case the terms row is already
            // hidden by the line above.
            disclaimer.setContent(discount.terms?.disclaimerBody, discount.terms?.disclaimerUrl)
            setOnTermsAnimationAndClickListener()
            discountContainer.setOnClickListener { onItemClicked() }
        }
    }

    var isChecked: Boolean = false
        set(value) {
            handleCheckAnimation(value, field)
            field = value
        }

    private fun flipChevron() {
        // The rotation is relative to the current angle, so each toggle adds 180 degrees: 0 to 180
        // on open, then 180 to 360 on close.
        binding.chevron.animate().rotation(binding.chevron.rotation + 180).apply {
            duration = EXPAND_ANIMATION_DURATION
            start()
        }
    }

    private fun handleCheckAnimation(
        willBeChecked: Boolean,
        isCurrentlyChecked: Boolean,
    ) {
        // Assigning the same value again matches neither branch, so repeated assignments do not
        // replay the cross-fade.
        when {
            willBeChecked && !isCurrentlyChecked -> with(binding) {
                radioButtonUnselected.animateAlpha(1f, 0f)
                radioButtonSelected.animateAlpha(0f, 1f)
            }

            !willBeChecked && isCurrentlyChecked -> with(binding) {
                radioButtonUnselected.animateAlpha(0f, 1f)
                radioButtonSelected.animateAlpha(1f, 0f)
            }
        }
    }

    private fun onTermsSelected() {
        with(binding) {
            if (disclaimer.visibility == VISIBLE) {
                disclaimer.visibility = GONE
            } else {
                disclaimer.visibility = VISIBLE
                disclaimer.announce()
            }
            flipChevron()
        }
    }

    private fun setOnTermsAnimationAndClickListener() {
        with(binding) {
            terms.setOnClickListener {
                onTermsClicked()
                onTermsSelected()
            }
        }
    }

    companion object {
        private const val EXPAND_ANIMATION_DURATION = 200L
    }
}
