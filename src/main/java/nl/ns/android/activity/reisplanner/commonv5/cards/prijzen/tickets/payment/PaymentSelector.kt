/*
 * Shows a card with two payment choices, iDEAL and credit card, and reports which one is chosen.
 * The code keeps the two radios mutually exclusive itself, because each radio's listener unchecks
 * the other one. Checking iDEAL expands the bank row. It then either posts a
 * PaymentMethodSelectedEvent for the chosen bank on the default EventBus or asks the registered
 * listener to open a bank picker. The host passes the picked bank back through updateSelectedBank
 * and reads isValid to check that the choice is complete.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import de.greenrobot.event.EventBus

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.TicketPaymentSelectorBinding
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.PaymentMethod
import nl.ns.commonandroid.util.animation.AnimUtil
import nl.ns.framework.analytics.AnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PaymentSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Implemented by the host to show a bank picker; the picked bank can then be passed back
     * through updateSelectedBank.
     */
    interface OnOpenBankSelectorListener {
        fun onOpenBankSelectorClicked()
    }

    private val binding: TicketPaymentSelectorBinding = TicketPaymentSelectorBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setOnOpenBankSelectorListener is called; while it is null, requests to open
     * the bank picker do nothing.
     */
    private var onOpenBankSelectorListener: OnOpenBankSelectorListener? = null
    private val analyticsTracker: AnalyticsTracker by inject()

    init {
        orientation = VERTICAL
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.card_row))

        // The labels only check their radio, and all side effects run in the radio listeners, so
        // tapping a label and tapping a radio behave the same.
        binding.idealRadio.setOnCheckedChangeListener { _, isChecked -> onIdealSelected(isChecked) }
        binding.idealLabel.setOnClickListener { checkIdeal() }
        binding.bankSelector.setOnClickListener { openBankSelector() }
        binding.creditCardRadio.setOnCheckedChangeListener { _, isChecked -> onCreditCardSelected(isChecked) }
        binding.creditCardLabel.setOnClickListener { checkCreditCard() }
    }

    private fun checkCreditCard() {
        if (!binding.creditCardRadio.isChecked) {
            binding.creditCardRadio.isChecked = true
        }
    }

    private fun checkIdeal() {
        if (!binding.idealRadio.isChecked) {
            binding.idealRadio.isChecked = true
        }
    }

    private fun onCreditCardSelected(isChecked: Boolean) {
        if (isChecked) {
            analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "payment_type_creditcard_selected", 1L)
            // Unchecking iDEAL runs onIdealSelected(false), which collapses the bank row and hides
            // its divider.
            binding.idealRadio.isChecked = false
            EventBus.getDefault().post(PaymentMethodSelectedEvent(Bank.CREDIT_CARD))
        }
    }

    private fun onIdealSelected(isChecked: Boolean) {
        if (isChecked) {
            analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "payment_type_ideal_selected", 1L)
            AnimUtil.expand(binding.bankSelector)
            binding.bankDivider.visibility = View.VISIBLE
            // If a bank is already chosen, re-selecting iDEAL reports it at once. Otherwise the
            // picker is requested and no event is posted until updateSelectedBank is called.
            if (binding.bankSelector.selectBank.isPresent) {
                EventBus.getDefault().post(PaymentMethodSelectedEvent(binding.bankSelector.selectBank.get()))
            } else {
                openBankSelector()
            }
            // Unchecking credit card here runs onCreditCardSelected(false), which does nothing.
            binding.creditCardRadio.isChecked = false
        } else {
            AnimUtil.collapse(binding.bankSelector)
            binding.bankDivider.visibility = View.GONE
        }
    }

    private fun openBankSelector() {
        onOpenBankSelectorListener?.let {
            it.onOpenBankSelectorClicked()
        }
    }

    /**
     * True for iDEAL only once a bank is chosen, and true for credit card on its own; false when
     * neither radio is checked.
     */
    val isValid: Boolean
        get() {
            if (binding.idealRadio.isChecked && binding.bankSelector.selectBank.isPresent) return true
            if (binding.creditCardRadio.isChecked) return true

            return false
        }

    fun setOnOpenBankSelectorListener(onOpenBankSelectorListener: OnOpenBankSelectorListener) {
        this.onOpenBankSelectorListener = onOpenBankSelectorListener
    }

    /**
     * Any other PaymentMethod value leaves both radios as they are. Checking a radio runs its
     * listener, so tracking and events fire just as for a user tap.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        if (paymentMethod === PaymentMethod.IDEAL) {
            binding.idealRadio.isChecked = true
        } else if (paymentMethod === PaymentMethod.CREDITCARD) {
            binding.creditCardRadio.isChecked = true
        }
    }

    fun updateSelectedBank(selectedBank: Bank) {
        // A credit-card bank switches the radio instead of updating the bank row. If that radio
        // was not already checked, its listener posts an event with Bank.CREDIT_CARD before the
        // one posted below.
        if (selectedBank.isCreditCardPayment()) {
            binding.creditCardRadio.isChecked = true
        } else {
            // Only the bank row is updated here; the iDEAL radio is not checked.
            binding.bankSelector.update(selectedBank)
        }
        EventBus.getDefault().post(PaymentMethodSelectedEvent(selectedBank))
    }
}
