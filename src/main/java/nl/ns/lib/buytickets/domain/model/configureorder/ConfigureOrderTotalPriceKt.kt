/*
 * Shared test sample of a known total price: 2090 cents, with priceUnknownText null.
 */
@file:JvmName("ConfigureOrderTotalPriceKt")

package nl.ns.lib.buytickets.domain.model.configureorder

internal val TEST_CONFIGURE_ORDER_TOTAL_PRICE = ConfigureOrderTotalPrice(text = "total", priceUnknownText = null, priceInCents = 2090)
