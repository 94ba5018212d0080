/*
 * Shows the RailRunner ticket details and changes only their colour: setTicket tints the icon and
 * the name with TextDefault when the ticket is valid and with TextGhost when it is not.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.ViewTicketRailrunnerDetailsBinding

class RailRunnerTicketDetails @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs),
    TicketDetails {

    /**
     * Passing this as the root attaches the inflated views directly to this RelativeLayout.
     */
    private val binding = ViewTicketRailrunnerDetailsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only isValid changes the view. The ticket argument is not read.
     */
    override fun setTicket(ticket: Ticket, isValid: Boolean) {
        val color = if (isValid) {
            ContextCompat.getColor(context, R.color.TextDefault)
        } else {
            ContextCompat.getColor(context, R.color.TextGhost)
        }

        binding.icon.imageTintList = ColorStateList.valueOf(color)
        binding.name.setTextColor(color)
    }
}
