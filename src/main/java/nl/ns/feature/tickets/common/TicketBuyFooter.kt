/*
 * A footer view shows the basket total, a loader while the price is pending, and buy and cancel
 * buttons. Button taps are forwarded to OnFooterClickListener. It inflates its own layout into
 * itself and gets CurrencyFormatter from Koin. setTotalPrice, showNoPrice and enableBuyButton all
 * hide the loader, so the expected order is showLoader followed by one of them.
 */
package nl.ns.feature.tickets.common

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import java.math.BigInteger
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.feature.tickets.databinding.ViewTicketBuyFooterBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TicketBuyFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), KoinComponent {
    /**
     * Set by the hosting screen; while it is null, taps on both buttons do nothing.
     */
    var onFooterClickListener: OnFooterClickListener? = null
    /**
     * Resolved lazily from Koin, so the lookup first happens on the first setTotalPrice call.
     */
    private val currencyFormatter: CurrencyFormatter by inject()
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding =
        ViewTicketBuyFooterBinding.inflate(LayoutInflater.from(context), this).apply {
            buyButton.setOnClickListener(
                ::handleBuyClick
            )
            cancelButton.setOnClickListener(
                ::handleCancelClick
            )
        }

    fun disableBuyButton() {
        binding.buyButton.isEnabled = false
    }

    fun enableBuyButton() {
        hideLoader()
        binding.buyButton.isEnabled = true
    }

    fun hideLoader() {
        binding.priceLoader.isVisible = false
    }

    /**
     * A null price is passed straight to the formatter, so the text shown then depends on
     * formatWithSeparator.
     */
    fun setTotalPrice(priceInCents: BigInteger?) {
        binding.apply {
            priceLoader.isVisible = false
            totalPrice.text = SpannableString(currencyFormatter.formatWithSeparator(priceInCents))
        }
    }

    fun showLoader() {
        binding.priceLoader.isVisible = true
    }

    fun showNoPrice() {
        binding.apply {
            // Shows a euro sign followed by the localized empty-price string in place of an
            // amount.
            totalPrice.text =
                SpannableString("€ ${context.getString(nl.ns.framework.localization.content.legacy.R.string.prijs_empty)}")
            priceLoader.isVisible = false
        }
    }

    /**
     * The view parameter is unused; it exists so the method reference matches the click-listener
     * signature.
     */
    private fun handleBuyClick(view: View) {
        onFooterClickListener?.onBuyClicked()
    }

    private fun handleCancelClick(view: View) {
        onFooterClickListener?.onCancelClicked()
    }

    interface OnFooterClickListener {

        fun onBuyClicked()

        fun onCancelClicked()
    }
}
