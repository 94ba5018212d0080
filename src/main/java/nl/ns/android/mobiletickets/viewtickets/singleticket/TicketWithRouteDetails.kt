/*
 * Shows a ticket's route on a trip card: the origin and destination station names and a cancelled
 * state when the ticket is not valid. A caller supplies the ticket and its validity through
 * setTicket, which can be called again to redraw the card.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import nl.ns.android.commonandroid.stations.StationsProvider
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.spaghetti.databinding.ViewTicketWithRouteDetailsBinding

class TicketWithRouteDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TicketDetails {
    /**
     * Inflating with this as parent attaches the layout straight into this FrameLayout, so
     * tripCard exists as soon as the view is constructed.
     */
    private val binding = ViewTicketWithRouteDetailsBinding.inflate(LayoutInflater.from(context), this)
    override fun setTicket(ticket: Ticket, isValid: Boolean) {
        // A station code with no match gives null, and orEmpty then turns the missing name into an
        // empty label.
        val fromStation = StationsProvider.getStationByCode(ticket.fromStationShort)
        val toStation = StationsProvider.getStationByCode(ticket.toStationShort)

        with(binding.tripCard) {
            updateLocationNames(
                originLocationName = fromStation?.name.orEmpty(),
                destinationLocationName = toStation?.name.orEmpty(),
            )
            // The card is marked cancelled exactly when isValid is false.
            isCancelled(!isValid)
        }
    }
}
