/*
 * Price for a number of tickets of one eticket code and optional route.
 */
package nl.ns.lib.buytickets.legacy.domain.model

import java.math.BigDecimal

data class SimpleProductPrice(
    val price: BigDecimal,
    val eticketCode: String,
    val numberOfTickets: Int,
    val routeId: String? = null,
)
