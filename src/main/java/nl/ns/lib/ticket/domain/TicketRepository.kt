/*
 * Declares the ticket shop's data operations: suspending calls fetch propositions, prices, the
 * catalogue, shop status and banks, place an order that yields a payment specification, and build
 * a Google Wallet URL. Two plain functions keep one proposition locally.
 */
package nl.ns.lib.ticket.domain

import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue
import nl.ns.lib.ticket.domain.model.PaymentSpecification
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProductPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.ticket.domain.model.TicketShopStatus

/**
 * Every remote call throws when it cannot give a value.
 */
interface TicketRepository {
    suspend fun getProposition(eticketCode: String): Proposition
    /**
     * Prices the given number of copies of one product.
     */
    suspend fun getPropositionPrice(numberOfTickets: Int, product: SimpleProduct): SimpleProductPrice
    suspend fun getCatalogue(): Catalogue
    suspend fun getTicketShopStatus(): TicketShopStatus
    suspend fun getBanks(): List<Bank>
    suspend fun getPrices(ticketBasket: TicketBasket): List<TicketPrice>
    suspend fun buyTicket(ticketBasket: TicketBasket): PaymentSpecification
    suspend fun generateGoogleWalletUrl(orderId: String, travelerId: String): String
    /**
     * Unlike the remote calls, this neither suspends nor throws for absence; it returns null, and
     * storeLocalProposition also accepts null.
     */
    fun getLocalProposition(): Proposition?
    fun storeLocalProposition(proposition: Proposition?)
}
