/*
 * Sample total price for tests: 1000 cents, with both texts filled in.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

val TEST_CONFIGURE_ORDER_TOTAL_PRICE_RESPONSE = ConfigureOrderTotalPriceResponse(
    text = "My total price text",
    priceUnknownText = "My price unknown text",
    priceInCents = 1000,
)
