/*
 * Builds the parameter map for a ticket flow analytics event from a basket, listing trip products
 * before simple products.
 */
package nl.ns.feature.tickets.mapper

import nl.ns.lib.ticket.domain.model.TicketBasket

/**
 * Turns a ticket basket into the parameters of a ticket flow analytics event: the currency, the
 * basket price when known, the number of travellers and one item per product with its travel
 * date.
 */
class TicketBasketAnalyticsMapper {

    fun map(ticketBasket: TicketBasket): Map<String, Any> = buildMap {
        put(PARAM_CURRENCY, CURRENCY_EURO)
        // The value key is left out entirely when the basket has no price, rather than being sent
        // as zero.
        ticketBasket.price?.let { put(PARAM_VALUE, it.toDouble()) }
        put(PARAM_ADULTS, ticketBasket.numberOfAdults)
        put(PARAM_CHILDREN, ticketBasket.numberOfChildren)
        // Each item has the form code:date; for example, a product with code P and travel date D
        // becomes "P:D".
        put(PARAM_ITEMS, productInfos(ticketBasket).map { "${it.product}:${it.travelDate}" })
    }

    /**
     * Trip products are identified by productId and simple products by eticketCode.
     */
    private fun productInfos(ticketBasket: TicketBasket): List<TripProductInfo> =
        ticketBasket.tripProducts.map { TripProductInfo(it.travelDate, it.productId) } +
            ticketBasket.simpleProducts.map { TripProductInfo(it.travelDate, it.eticketCode) }

    private companion object {
        const val PARAM_CURRENCY = "currency"
        const val PARAM_VALUE = "value"
        const val PARAM_ADULTS = "number_of_adults"
        const val PARAM_CHILDREN = "number_of_children"
        const val PARAM_ITEMS = "items"
        const val CURRENCY_EURO = "EUR"
    }
}
