package nl.ns.lib.buytickets.legacy.domain.model

import java.math.BigDecimal

/**
 * Prices for a travel product.
 * */
data class TicketPriceSpecification(
    val price: BigDecimal,
    val selectedDiscount: String,
    val prices: List<TicketPrice>
)
