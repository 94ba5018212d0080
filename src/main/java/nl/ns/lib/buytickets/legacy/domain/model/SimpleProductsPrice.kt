/*
 * Pairs a total price with the list of per-product prices.
 */
package nl.ns.lib.buytickets.legacy.domain.model

import java.math.BigDecimal

data class SimpleProductsPrice(
    val totalPrice: BigDecimal,
    val products: List<SimpleProductPrice>,
)
