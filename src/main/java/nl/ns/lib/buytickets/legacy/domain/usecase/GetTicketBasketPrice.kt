/*
 * Prices a ticket basket. Each simple product is priced through GetSimpleProductPrice and the
 * results are summed. For trip orders, the chosen trip price option is added to that sum. The
 * discount type comes from the basket, else from the option marked best, else from the first
 * price. When no price has that type, the full-tariff option is used.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import java.math.BigDecimal
import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProductsPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketPriceSpecification
import nl.ns.lib.buytickets.legacy.domain.model.TicketProduct

class GetTicketBasketPrice(
  private val ticketRepository: TicketRepository,
  private val getSimpleProductPrice: GetSimpleProductPrice,
) {
  private suspend fun calculateSimpleProductsPrice(ticketBasket: TicketBasket) =
    ticketBasket.simpleProducts.filter {
      // A RAIL_RUNNER product is dropped whenever the basket also holds trip products.
      !(it.eticketCode == TicketProduct.RAIL_RUNNER.productId && ticketBasket.containsTripProducts)
    }.map {
      getSimpleProductPrice(
        it,
        it.getNumberOfTravellers(ticketBasket.numberOfAdults, ticketBasket.numberOfChildren)
      )
    }.let { prices ->
      SimpleProductsPrice(
        prices.fold(BigDecimal.valueOf(0L)) { acc, it -> acc + it.price },
        prices,
      )
    }

  suspend fun forTicketShopOrder(ticketBasket: TicketBasket) =
    calculateSimpleProductsPrice(ticketBasket)

  suspend fun forTripTicketOrder(
    ticketBasket: TicketBasket,
    ticketPrices: List<TicketPrice>? = null
  ): TicketPriceSpecification {
    val prices = ticketPrices ?: ticketRepository.getPrices(ticketBasket)
    val preferredDiscount = prices.find { it.isBestOption }?.discountType
    // An empty price list makes first() throw NoSuchElementException.
    val initialDiscountType = ticketBasket.discountType ?: preferredDiscount ?: prices.first().discountType

    val priceOption = prices.find { it.discountType == initialDiscountType }
      ?: prices.first { it.discountType == TicketPrice.PriceOption.FullTariff.discountType }
    val discountType = priceOption.discountType

    val totalPrice = calculateSimpleProductsPrice(ticketBasket)
    val totalTicketPriceInCents = priceOption.totalPriceInCents.toBigDecimal() + totalPrice.totalPrice

    return TicketPriceSpecification(totalTicketPriceInCents, discountType, prices)
  }
}
