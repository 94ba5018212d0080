/*
 * One price row: the single-ticket price for a given number of travellers.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class TicketPricesPerNumberOfTravellersResponse(
    val numberOfTravellers: Int,
    val singleTicket: Int,
)
