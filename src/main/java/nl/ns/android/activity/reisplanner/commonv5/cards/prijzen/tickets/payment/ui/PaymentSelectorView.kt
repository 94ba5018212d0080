/*
 * Lets the user choose iDEAL or credit card as the payment method and, for iDEAL, a bank. It
 * reports these choices through three callback properties that the host assigns. Radio toggles
 * drive onIdealSelected and onCreditCardSelected, which expand or collapse the bank selector and
 * notify the host. The host answers a bank-selector request by calling updateSelectedBank. A
 * radio-group change, a non-null bank update or setValid reruns updateValidation, which recolours
 * the radio labels from the current checked state and selected bank.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import kotlin.jvm.JvmOverloads

import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.ns.lib.ticket.domain.model.Bank
import nl.ns.lib.ticket.domain.model.PaymentMethod
import nl.ns.spaghetti.databinding.TicketPaymentSelectorBinding

@StabilityInferred(parameters = 0)
class PaymentSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    private val binding = TicketPaymentSelectorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The callbacks default to no-ops, so the view works before a host assigns them.
     */
    var onBankChangeListener: (bank: Bank) -> Unit = {}
    var onPaymentMethodChangeListener: (paymentMethod: PaymentMethod) -> Unit = {}
    var onOpenBankSelectorListener: () -> Unit = {}

    /**
     * Read back only by isValid(); updateValidation takes its colouring from the current
     * selections, not from this flag.
     */
    private var isValid = true

    init {
        orientation = VERTICAL
        // Any checked-state change in the group recolours the labels, so the alert colour clears
        // as soon as a valid choice is made.
        binding.paymentMethodGroup.setOnCheckedChangeListener { _, _ ->
            updateValidation()
        }

        binding.idealRadio.setOnCheckedChangeListener { _, isChecked -> onIdealSelected(isChecked) }
        binding.bankSelector.setOnClickListener { openBankSelector() }
        binding.creditCardRadio.setOnCheckedChangeListener { _, isChecked -> onCreditCardSelected(isChecked) }
    }

    private fun onCreditCardSelected(isChecked: Boolean) {
        if (isChecked) onPaymentMethodChangeListener(PaymentMethod.CREDITCARD)
    }

    private fun onIdealSelected(isChecked: Boolean) {
        if (isChecked) {
            AnimUtil.expand(binding.bankSelector)
            binding.bankDivider.isVisible = true
            val selectedBank = binding.bankSelector.selectedBank
            // If a bank was already chosen, the host is told about it again; otherwise the bank
            // chooser is requested at once, before IDEAL itself is reported.
            if (selectedBank != null) onBankChangeListener(selectedBank) else openBankSelector()
            onPaymentMethodChangeListener(PaymentMethod.IDEAL)
        } else {
            // Unchecking iDEAL collapses the bank row but keeps its selected bank, so re-checking
            // iDEAL restores that bank.
            AnimUtil.collapse(binding.bankSelector)
            binding.bankDivider.isVisible = false
        }
    }

    private fun openBankSelector() = onOpenBankSelectorListener()

    /**
     * There are three outcomes. With credit card checked, or iDEAL checked with a bank, both
     * labels use the normal form colour list. With iDEAL checked but no bank, only the iDEAL label
     * turns to the alert colour. With nothing checked, both labels turn to the alert colour.
     */
    private fun updateValidation() {
        val iDealChecked = binding.idealRadio.isChecked
        val iDealBankSelected = binding.bankSelector.selectedBank != null
        val isCreditCardChecked = binding.creditCardRadio.isChecked

        when {
            (iDealChecked && iDealBankSelected) || isCreditCardChecked -> {
                binding.idealRadio.setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_form_val))
                binding.creditCardRadio.setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_form_val))
            }

            iDealChecked -> {
                binding.idealRadio.setTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextAlert))
                binding.creditCardRadio.setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_form_val))
            }

            else -> {
                binding.idealRadio.setTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextAlert))
                binding.creditCardRadio.setTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextAlert))
            }
        }
    }

    fun isValid() = isValid

    fun setValid(value: Boolean) {
        isValid = value
        updateValidation()
    }

    /**
     * Checking a radio fires its change listener, so this also notifies the host and, for iDEAL,
     * may open the bank chooser; null or any other value leaves the selection unchanged.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        when (paymentMethod) {
            PaymentMethod.IDEAL -> {
                if (!binding.idealRadio.isChecked) {
                    binding.idealRadio.isChecked = true
                }
            }

            PaymentMethod.CREDITCARD -> {
                if (!binding.creditCardRadio.isChecked) {
                    binding.creditCardRadio.isChecked = true
                }
            }

            else -> {}
        }
    }

    /**
     * A null bank is ignored. The selector is redrawn only when the bank actually changes, but
     * validation reruns for any non-null bank, for example to clear iDEAL's alert colour once a
     * bank arrives.
     */
    fun updateSelectedBank(selectedBank: Bank?, iconUrl: String?) {
        if (selectedBank != null) {
            if (binding.bankSelector.selectedBank != selectedBank) {
                binding.bankSelector.update(selectedBank, iconUrl)
            }
            updateValidation()
        }
    }
}
