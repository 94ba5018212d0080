/*
 * Bottom bar for a ticket purchase screen that shows the total price, a loading indicator for that
 * price, and buy and cancel buttons. Button taps go to an optional OnFooterClickListener set by
 * the host. The host drives everything else through the show, hide, enable and set methods.
 * Setting a price or the no-price text also hides the loader.
 */
package nl.ns.feature.buytickets.legacy.common

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigInteger
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.feature.buytickets.legacy.databinding.ViewTicketBuyFooterBinding
import nl.ns.framework.localization.content.legacy.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TicketBuyFooter
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs),
    KoinComponent {
    interface OnFooterClickListener {
        fun onBuyClicked()

        fun onCancelClicked()
    }

    private val currencyFormatter: CurrencyFormatter by inject()
    private val binding = ViewTicketBuyFooterBinding.inflate(LayoutInflater.from(context), this)

    // When null, taps on either button do nothing.
    var onFooterClickListener: OnFooterClickListener? = null

    init {
        binding.buyButton.setOnClickListener {
            onFooterClickListener?.onBuyClicked()
        }

        binding.cancelButton.setOnClickListener {
            onFooterClickListener?.onCancelClicked()
        }
    }

    // Only shows the indicator; the price text stays as it is until setTotalPrice or showNoPrice
    // replaces it.
    fun showLoader() {
        binding.priceLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.priceLoader.visibility = View.GONE
    }

    fun enableBuyButton() {
        binding.buyButton.isEnabled = true
    }

    fun disableBuyButton() {
        binding.buyButton.isEnabled = false
    }

    fun setTotalPrice(priceInCents: BigInteger?) {
        binding.priceLoader.visibility = View.GONE
        binding.totalPrice.text = SpannableString(currencyFormatter.formatWithSeparator(priceInCents))
    }

    fun showNoPrice() {
        // Shows the euro sign followed by the localized empty-price text instead of a formatted
        // amount.
        binding.totalPrice.text = SpannableString("€ ${context.getString(R.string.prijs_empty)}")
        binding.priceLoader.visibility = View.GONE
    }
}
