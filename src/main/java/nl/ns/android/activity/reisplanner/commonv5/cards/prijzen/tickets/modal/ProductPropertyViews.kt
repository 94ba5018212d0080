/*
 * Contract for choosing which inputs of the buy-ticket modal are visible for a product, and for
 * wiring those inputs to the ticket basket.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.mobiletickets.domain.catalogue.Proposition

interface ProductPropertyViews {
    fun configureViews(buyTicketModal: BuyTicketModal, ticketBasket: TicketBasket,
                       proposition: Proposition? = null,
                       renderPropositionEnabledButton: Boolean = false)
}
