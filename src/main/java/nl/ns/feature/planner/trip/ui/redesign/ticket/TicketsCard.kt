/*
 * Picks the ticket card for a trip. International trips get a card that names the destination of
 * the last leg, and other trips get a domestic card for the whole trip. Clicks on either card go
 * to the given interaction handler.
 */
package nl.ns.feature.planner.trip.ui.redesign.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.tickets.price.DomesticTicketsCard
import nl.ns.component.tickets.price.InternationalTicketsCard
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.isInternational

@Composable
internal fun TicketsCard(
    trip: Trip,
    interaction: TripDetailsInteraction,
    modifier: Modifier = Modifier,
    onSwitchChanged: (Boolean) -> Unit = {},
) {
    if (trip.isInternational()) {
        // This needs at least one leg, since last() throws on an empty list. If the final
        // destination has no name, no card is shown.
        trip.legs.last().destination.name?.let {
            InternationalTicketsCard(
                destinationName = it,
                modifier = modifier,
                highlighted = true,
                onClick = { interaction.onNSInternationalButtonClick(trip) },
            )
        }
    } else {
        // onSwitchChanged is passed on as the callback for when the buy button is shown. By
        // default it does nothing.
        DomesticTicketsCard(
            trip = trip,
            modifier = modifier,
            true,
            onBuyButtonDisplayed = onSwitchChanged,
            onPurchaseClick = { interaction.onBuyButtonClick() },
        )
    }
}
