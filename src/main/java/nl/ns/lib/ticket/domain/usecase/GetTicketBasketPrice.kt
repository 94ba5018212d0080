/*
 * Prices a ticket basket. Shop orders are priced from their simple products alone. Trip orders add
 * one trip ticket price, chosen by discount type from given or fetched prices, to that same
 * simple-product total, and return the chosen type with all prices.
 */
package nl.ns.lib.ticket.domain.usecase

import java.math.BigDecimal
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProductsPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketPriceSpecification
import nl.ns.lib.buytickets.legacy.domain.model.TicketProduct

class GetTicketBasketPrice(
    private val ticketRepository: TicketRepository,
    private val getSimpleProductPrice: GetSimpleProductPrice
) {

    suspend fun forTicketShopOrder(ticketBasket: TicketBasket): SimpleProductsPrice =
        priceSimpleProducts(ticketBasket)

    suspend fun forTripTicketOrder(ticketBasket: TicketBasket, ticketPrices: List<TicketPrice>? = null): TicketPriceSpecification {
        // Passing prices in skips the repository call.
        val prices = ticketPrices ?: ticketRepository.getPrices(ticketBasket)
        // Chosen in order: the basket's own discount type, then the price marked best option, then
        // the first price's type.
        var ticketPriceOptionType = ticketBasket.discountType ?: prices.firstOrNull { it.isBestOption }?.discountType ?: prices.first().discountType
        // When no price carries the chosen type, the type is reset as well, so the returned
        // specification names the full tariff actually charged.
        val ticketPrice = try {
            prices.first { it.discountType == ticketPriceOptionType }
        } catch (exception: NoSuchElementException) {
            // fall back to the full tariff when the chosen price option is not found
            ticketPriceOptionType = TicketPrice.PriceOption.FullTariff.discountType
            prices.first { it.discountType == ticketPriceOptionType }
        }
        val simpleProductPrices = priceSimpleProducts(ticketBasket)
        val totalPrice = ticketPrice.totalPriceInCents.toBigDecimal() + simpleProductPrices.totalPrice
        return TicketPriceSpecification(totalPrice, ticketPriceOptionType, prices)
    }

    private suspend fun priceSimpleProducts(ticketBasket: TicketBasket) =
        ticketBasket.simpleProducts
            // Don't price the Railrunner product when there are one or more trip products
            .filterNot { it.eticketCode == TicketProduct.RAIL_RUNNER.productId && ticketBasket.containsTripProducts }
            .map { getSimpleProductPrice(it, it.getNumberOfTravellers(ticketBasket.numberOfAdults, ticketBasket.numberOfChildren)) }
            .let { SimpleProductsPrice(it.fold(BigDecimal.valueOf(0L)) { acc, price -> acc + price.price }, it) }
}
