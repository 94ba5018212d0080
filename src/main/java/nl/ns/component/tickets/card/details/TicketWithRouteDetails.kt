/*
 * Shows a ticket's route on a trip card. Departure and destination names are looked up in
 * StationsProvider by station code, and the card is marked cancelled when the ticket is not valid.
 */
package nl.ns.component.tickets.card.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.component.legacy.commonandroid.stations.StationsProvider
import nl.ns.component.tickets.databinding.ViewTicketWithRouteDetailsBinding
import nl.ns.lib.usetickets.legacy.domain.model.Ticket

class TicketWithRouteDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TicketDetails {

    private val binding = ViewTicketWithRouteDetailsBinding.inflate(LayoutInflater.from(context), this)

    override fun setTicket(ticket: Ticket, isValid: Boolean) {
        // A code with no known station gives null, which orEmpty turns into an empty name passed
        // to the card.
        val departureStation = StationsProvider.getStationByCode(ticket.fromStationShort)
        val destinationStation = StationsProvider.getStationByCode(ticket.toStationShort)
        binding.tripCard.apply {
            // The second location name keeps its default value
            updateLocationNames(
                departureStation?.name.orEmpty(),
                destinationLocationName = destinationStation?.name.orEmpty(),
            )
            // Passes the inverse of validity, so only invalid tickets appear cancelled.
            isCancelled(!isValid)
        }
    }
}
