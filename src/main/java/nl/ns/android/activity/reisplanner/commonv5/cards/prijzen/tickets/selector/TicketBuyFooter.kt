/*
 * A footer view that shows a total price with a loading indicator and offers buy and cancel
 * buttons, passing their clicks to an optional listener. The currency formatter is injected
 * through Koin, and the layout is inflated into this ConstraintLayout when the view is built.
 * Setting a price, showing the no-price text and enabling the buy button all hide the loader.
 * Callers therefore show the loader while a price is pending, and any of these calls ends it.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigInteger
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.spaghetti.databinding.ViewTicketBuyFooterBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TicketBuyFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), KoinComponent {

    private val currencyFormatter: CurrencyFormatter by inject()

    private val binding: ViewTicketBuyFooterBinding =
        ViewTicketBuyFooterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Clicks are ignored while this is null. The click lambdas read it only when a click happens,
     * so it can be set after construction.
     */
    var onFooterClickListener: OnFooterClickListener? = null

    init {
        binding.buyButton.onClick = { onFooterClickListener?.onBuyClicked() }
        binding.cancelButton.setOnClickListener { onFooterClickListener?.onCancelClicked() }
    }

    fun disableBuyButton() {
        binding.buyButton.disabled = true
    }

    fun enableBuyButton() {
        hideLoader()
        binding.buyButton.disabled = false
    }

    fun hideLoader() {
        binding.priceLoader.visibility = View.GONE
    }

    /**
     * The nullable price goes straight to the formatter, which decides what a null becomes.
     */
    fun setTotalPrice(priceInCents: BigInteger?) {
        hideLoader()

        binding.totalPrice.setText(
            SpannableString(
                "${currencyFormatter.formatWithSeparator(priceInCents)}"
            )
        )
    }

    fun showLoader() {
        binding.priceLoader.visibility = View.VISIBLE
    }

    /**
     * The euro sign is prefixed by hand here, while setTotalPrice leaves the currency text to the
     * formatter.
     */
    fun showNoPrice() {
        binding.totalPrice.setText(
            SpannableString(
                "€ ${
                    context.getString(R.string.prijs_empty)
                }"
            )
        )
        hideLoader()
    }

    interface OnFooterClickListener {
        fun onBuyClicked()
        fun onCancelClicked()
    }
}
