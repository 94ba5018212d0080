package nl.ns.lib.buytickets.legacy.domain.usecase

import java.math.BigDecimal

import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProductPrice
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.getPricesByDate

class GetSimpleProductPrice(private val ticketRepository: TicketRepository) {

    suspend operator fun invoke(simpleProduct: SimpleProduct, numberOfTravellers: Int): SimpleProductPrice {
        val proposition = ticketRepository.getProposition(simpleProduct.eticketCode)

        // Prices bundled in the proposition are used first; the repository is asked only when that
        // list is empty.
        return if (proposition.prices.isNotEmpty()) {
            val pricesByDate = proposition.prices.getPricesByDate(simpleProduct.travelDate)
            // Second class prices are the default and stay in use when first class prices are
            // missing.
            var currentProposition = pricesByDate?.secondClassPrices
            pricesByDate?.firstClassPrices?.also { firstClassPrices ->
                if (simpleProduct.requiresTravelClass && simpleProduct.travelClass == TravelClass.FIRST_CLASS) {
                    /*
                     * If the travel class is 1st class, then we should use the 1st class prices,
                     * which may be different from the 2nd class prices. If we don't have 1st class prices,
                     * then we simply use the 2nd class prices.
                     */
                    currentProposition = firstClassPrices
                }
            }
            // A price needs an entry for exactly this number of travellers; with no match the
            // price becomes zero.
            val singleTicketPrice = currentProposition?.firstOrNull {
                it.numberOfTravellers == numberOfTravellers
            }?.singleTicket ?: BigDecimal.ZERO

            SimpleProductPrice(
                price = singleTicketPrice,
                eticketCode = simpleProduct.eticketCode,
                numberOfTravellers = numberOfTravellers,
            )
        } else {
            // Invalid station codes give a zero price without a repository request.
            if (!simpleProduct.areUicCodesValid()) {
                SimpleProductPrice(
                    price = BigDecimal.ZERO,
                    eticketCode = simpleProduct.eticketCode,
                    numberOfTravellers = numberOfTravellers,
                )
            } else {
                // Ask the repository for the price when prices are not available in the proposition
                ticketRepository.getPropositionPrice(
                    numberOfTravellers = numberOfTravellers,
                    simpleProduct = simpleProduct,
                )
            }
        }
    }
}
