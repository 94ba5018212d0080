package nl.ns.lib.ticket.domain.model

import java.math.BigDecimal

/**
 * Price of a simple product
 */
data class SimpleProductPrice(
    val price: BigDecimal,
    val eticketCode: String,
    val numberOfTickets: Int,
    val routeId: String? = null,
)
