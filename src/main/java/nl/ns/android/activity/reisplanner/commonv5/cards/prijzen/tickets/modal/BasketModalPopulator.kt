/*
 * Contract for the buy-ticket modal's basket: first get an initial basket from a repository, then
 * fill it with the values entered in the modal.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.TicketBasketRepository
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket

interface BasketModalPopulator {

    fun getInitialBasket(ticketBasketRepository: TicketBasketRepository): TicketBasket
    fun populateBasketWithData(ticketBasket: TicketBasket): TicketBasket
}
