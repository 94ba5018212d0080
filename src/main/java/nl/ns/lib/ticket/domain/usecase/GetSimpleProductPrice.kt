/*
 * Works out a simple product's price for a traveller count, from the proposition's price table
 * when it has one and from the repository otherwise. Repository exceptions are not caught here.
 */
package nl.ns.lib.ticket.domain.usecase

import java.math.BigDecimal
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProductPrice
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.getPricesByDate

class GetSimpleProductPrice(private val ticketRepository: TicketRepository) {

    suspend operator fun invoke(simpleProduct: SimpleProduct, numberOfTravellers: Int): SimpleProductPrice {
        val proposition = ticketRepository.getProposition(simpleProduct.eticketCode)
        return if (proposition.prices.isNotEmpty()) {
            val pricesByDate = proposition.prices.getPricesByDate(simpleProduct.travelDate)

            var prices = pricesByDate?.secondClassPrices

            val firstClassPrices = pricesByDate?.firstClassPrices
            // Second class is the default; first class applies only when a class is required,
            // first class is chosen and the date has first-class prices.
            if (simpleProduct.requiresTravelClass && simpleProduct.travelClass == TravelClass.FIRST_CLASS && firstClassPrices != null) {
                prices = firstClassPrices
            }

            // Only an exact traveller-count match counts: 3 travellers against entries for 1 and 2
            // gives zero.
            val priceForNumberOfCards = prices?.firstOrNull { price -> price.numberOfTravellers == numberOfTravellers }?.singleTicket
                    ?: BigDecimal.ZERO

            SimpleProductPrice(priceForNumberOfCards, simpleProduct.eticketCode, numberOfTravellers)
        } else {
            // Without price data, the repository is asked only when the UIC codes are valid.
            if (simpleProduct.areUicCodesValid()) {
                ticketRepository.getPropositionPrice(numberOfTravellers, simpleProduct)
            } else {
                SimpleProductPrice(BigDecimal.ZERO, simpleProduct.eticketCode, numberOfTravellers)
            }
        }
    }
}
