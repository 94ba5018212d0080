/*
 * Renders a ticket's localized display name and product icon, both tinted by validity. The
 * language comes from a Koin-injected GetConfiguredLanguage, resolved lazily on first use. A Koin
 * context must therefore be started before setTicket is called.
 */
package nl.ns.component.tickets.card.details

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import nl.ns.component.tickets.card.toNessieIconId
import nl.ns.component.tickets.databinding.ViewTicketSimpleDetailsBinding
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.nessie.components.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SimpleTicketDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TicketDetails, KoinComponent {

    private val binding = ViewTicketSimpleDetailsBinding.inflate(LayoutInflater.from(context), this)

    private val getConfiguredLanguage by inject<GetConfiguredLanguage>()

    override fun setTicket(ticket: Ticket, isValid: Boolean) {
        val color = if (isValid) {
            ContextCompat.getColor(context, R.color.TextDefault)
        } else {
            ContextCompat.getColor(context, R.color.TextGhost)
        }

        binding.productName.setTextColor(color)
        binding.productName.text = ticket.getDisplayName(context, getConfiguredLanguage())
        // The icon is visible only when the ticket has an icon URL. Its image always comes from
        // the product name mapped to a local icon, not from that URL.
        binding.icon.isVisible = ticket.iconUrl != null
        binding.icon.setImageResource(ticket.productName.toNessieIconId())
        binding.icon.imageTintList = ColorStateList.valueOf(color)
    }
}
