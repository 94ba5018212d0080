/*
 * Declares storage for an ongoing order looked up by uuid, and for prefill data saved from a whole
 * basket and read back piece by piece.
 */
package nl.ns.lib.ticket.domain

import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

interface TicketBasketRepository {
    fun storeOngoingOrder(ticketBasket: TicketBasket)
    /**
     * The result is nullable, so callers must handle having no order for the given uuid.
     */
    fun getOngoingOrder(uuid: String): TicketBasket?

    fun storePrefillData(ticketBasket: TicketBasket)
    fun getAdultsFromPrefillData(): List<Passenger>
    fun getChildrenFromPrefillData(): List<Passenger>
    fun getEmailFromPrefillData(): String?
    fun getBankFromPrefillData(): Bank?
    fun getPaymentMethodFromPrefillData(): PaymentMethod?
}
