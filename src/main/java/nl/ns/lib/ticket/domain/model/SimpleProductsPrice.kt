/*
 * Carries a total price alongside a list of per-product prices.
 */
package nl.ns.lib.ticket.domain.model

import java.math.BigDecimal

data class SimpleProductsPrice(
    val totalPrice: BigDecimal,
    val products: List<SimpleProductPrice>,
)
