/*
 * A card row that shows which bank the user picked for payment, starting with a hint until update
 * is called. update stores the Bank in selectedBank and swaps the hint for the bank's name and
 * logo. The logo URL comes from the injected ProvideTicketImageContent, given the raw icon URL,
 * the screen's density code and a fixed height of 36. Picasso then loads that URL into the logo
 * view.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import nl.ns.component.common.legacy.ui.util.density.densityCode
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.lib.ticket.domain.model.Bank
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent
import nl.ns.spaghetti.databinding.ViewBankSelectorBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BankSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), KoinComponent {
    private val binding = ViewBankSelectorBinding.inflate(LayoutInflater.from(context), this)
    private val provideTicketImageContent: ProvideTicketImageContent by inject()
    /**
     * Stays null until update runs. It can also be set from outside without changing what the view
     * shows.
     */
    var selectedBank: Bank? = null

    init {
        // Fixes the row at full parent width and 96 dp high, overriding any layout params from the
        // inflating XML.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, getDp(96))
    }

    private fun generateIconUrl(iconUrl: String, height: Int): String {
        return provideTicketImageContent(iconUrl, resources.densityCode, height.toString())
    }

    fun update(selectedBank: Bank, iconUrl: String?) {
        this.selectedBank = selectedBank

        // With a null iconUrl no image is loaded, yet the logo view is still made visible below.
        iconUrl?.let {
            val fullIconUrl = generateIconUrl(it, BANK_SELECTOR_ICON_HEIGHT)
            Picasso.get().load(fullIconUrl).into(binding.bankLogo)
        }

        // Order does not matter here. After any update the hint stays hidden and name and logo
        // stay shown, with no path back to the hint.
        binding.selectYourBankHint.isGone = true
        binding.bankName.text = selectedBank.name
        binding.bankLogo.isVisible = true
        binding.bankName.isVisible = true
    }

    companion object {
        private const val BANK_SELECTOR_ICON_HEIGHT = 36
    }
}
