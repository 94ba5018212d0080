/*
 * Storage contract for ticket baskets: ongoing orders are saved whole and looked up by a uuid
 * string, while a separate prefill basket is saved and read back field by field.
 */
package nl.ns.lib.buytickets.legacy.domain

import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

interface TicketBasketRepository {
    fun storeOngoingOrder(ticketBasket: TicketBasket)
    /**
     * The result is nullable, so callers must handle a uuid with no stored basket.
     */
    fun getOngoingOrder(uuid: String): TicketBasket?
    fun storePrefillData(ticketBasket: TicketBasket)

    fun getEmailFromPrefillData(): String?
    fun getAdultsFromPrefillData(): List<Passenger>
    fun getChildrenFromPrefillData(): List<Passenger>
    fun getPaymentMethodFromPrefillData(): PaymentMethod?
    fun getBankFromPrefillData(): Bank?
}
