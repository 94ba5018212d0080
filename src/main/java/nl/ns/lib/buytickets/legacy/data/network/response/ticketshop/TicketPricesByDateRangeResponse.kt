/*
 * Deserializable price table for one date range, listing second-class prices per number of
 * travellers.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

/**
 * A missing firstClassPrices field decodes as null because of its default.
 */
@Serializable
data class TicketPricesByDateRangeResponse(
    val fromDate: String,
    val tillDate: String,
    val secondClassPrices: List<TicketPricesPerNumberOfTravellersResponse>,
    val firstClassPrices: List<TicketPricesPerNumberOfTravellersResponse>? = null,
)
