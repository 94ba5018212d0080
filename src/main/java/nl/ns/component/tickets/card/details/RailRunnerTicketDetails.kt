/*
 * Shows the icon and name inflated from the rail-runner layout, coloured by validity. Only the
 * validity flag is read, so the text and icon come from the layout itself.
 */
package nl.ns.component.tickets.card.details

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import nl.ns.component.tickets.databinding.ViewTicketRailrunnerDetailsBinding
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.nessie.components.R

class RailRunnerTicketDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs), TicketDetails {

    private val binding = ViewTicketRailrunnerDetailsBinding.inflate(LayoutInflater.from(context), this)

    override fun setTicket(ticket: Ticket, isValid: Boolean) {
        // A valid ticket gets the default text colour and an invalid one the ghost colour. The
        // same value tints the icon and the name, so both fade together.
        val color = if (isValid) {
            ContextCompat.getColor(context, R.color.TextDefault)
        } else {
            ContextCompat.getColor(context, R.color.TextGhost)
        }

        binding.icon.imageTintList = ColorStateList.valueOf(color)
        binding.name.setTextColor(color)
    }
}
