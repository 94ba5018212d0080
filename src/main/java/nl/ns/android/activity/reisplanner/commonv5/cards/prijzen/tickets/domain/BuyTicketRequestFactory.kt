/*
 * Builds a BuyTicketRequest from a TicketBasket for the ticket purchase call. create first adjusts
 * the basket so that a RailRunner trip product is present exactly when there are children. It then
 * copies the shared booking data and adds one request product per trip product. When the basket
 * has simple products, it appends one product for each of those too. Children travel only on the
 * RailRunner product, while every other product lists the adults as travelers. create mutates the
 * basket, so calling it can change the basket's trip products.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.Passenger
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.TripProduct

object BuyTicketRequestFactory {

    const val DATE_FORMAT = "YYYY-MM-DD"

    private fun createRailRunner(basket: TicketBasket, tripProduct: TripProduct): BuyTicketRequestProduct {
        val request = BuyTicketRequestProduct(tripProduct.productName.eticketCode)
        basket.childs.map { getTraveler(it) }.forEach { request.travelers.add(it) }
        request.travelDate = basket.travelDate.format(DATE_FORMAT)

        return request
    }

    /**
     * Sets the fields shared by every request; all three newsletter flags follow the single
     * special-offers choice, and the bank is read with selectedBank.get(), so a selected bank is
     * expected to be present.
     */
    private fun createRequestWithCommonData(basket: TicketBasket): BuyTicketRequest {
        val request = BuyTicketRequest()
        request.uuid = basket.uuid

        request.bank = basket.selectedBank.get().id

        request.bookerEmail = basket.email
        request.offerNewsletter = basket.isSpecialOffersAccepted
        request.serviceNewsletter = basket.isSpecialOffersAccepted
        request.surveyNewsletter = basket.isSpecialOffersAccepted
        // The basket price is rounded to the nearest whole number with halves going up, for
        // example 1249.5 becomes 1250.
        request.expectedPrice = Math.round(basket.prijs.toDouble()).toInt()

        return request
    }

    private fun createSimpleProductTicketRequest(basket: TicketBasket, buyTicketRequest: BuyTicketRequest): BuyTicketRequest {
        buyTicketRequest.products.addAll(basket.simpleProducts.map {
            val buyTicketRequestProduct = BuyTicketRequestProduct(it.eticketCode)

            buyTicketRequestProduct.travelDate = basket.travelDate.format(DATE_FORMAT)

            // Stations are only set when the product carries a non-blank UIC code, so products
            // without a route leave them unset.
            if (!it.fromStationUicCode.isBlank())
                buyTicketRequestProduct.fromStation = it.fromStationUicCode

            if (!it.toStationUicCode.isBlank()) {
                buyTicketRequestProduct.toStation = it.toStationUicCode
            }

            buyTicketRequestProduct.travelClass = it.travelClass

            if (it.isJointJourney) {
                buyTicketRequestProduct.discount = BuyTicketRequestProduct.DiscountType.JOINT_JOURNEY
            }

            // Adults are attached even when there are none, unlike trip products, which are
            // skipped in that case.
            basket.adults
                    .map { passenger -> getTraveler(passenger) }
                    .forEach { buyTicketRequestProduct.travelers.add(it) }

            return@map buyTicketRequestProduct
        })

        return buyTicketRequest
    }

    private fun createTravelProduct(basket: TicketBasket, tripProduct: TripProduct): BuyTicketRequestProduct {
        val product = BuyTicketRequestProduct(tripProduct.productName.eticketCode)

        product.fromStation = tripProduct.fromStation.uicCode.toString()
        product.toStation = tripProduct.toStation.uicCode.toString()
        product.travelClass = tripProduct.travelClass
        if (tripProduct.isJointJourney) {
            product.discount = BuyTicketRequestProduct.DiscountType.JOINT_JOURNEY
        }
        product.routeId = tripProduct.routeId
        product.route = tripProduct.route
        product.travelDate = basket.travelDate.format(DATE_FORMAT)

        basket.adults
                .map { getTraveler(it) }
                .forEach { product.travelers.add(it) }

        return product
    }

    private fun createTripTicketRequest(basket: TicketBasket): BuyTicketRequest {
        val buyTicketRequest = createRequestWithCommonData(basket)
        basket.tripProducts.forEach { tripProduct ->

            if (tripProduct.productName.eticketCode == ProductName.RAIL_RUNNER.eticketCode) {
                buyTicketRequest.products.add(createRailRunner(basket, tripProduct))
            } else {
                // Only add the travel product if there is at least 1 passenger to travel with.
                if (basket.adults.any()) {
                    buyTicketRequest.products.add(createTravelProduct(basket, tripProduct))
                }
            }
        }
        return buyTicketRequest
    }

    private fun getTraveler(passenger: Passenger): BuyTicketRequestTraveler {
        val traveler = BuyTicketRequestTraveler()
        traveler.initials = passenger.initials
        traveler.lastName = passenger.lastName
        return traveler
    }

    private fun removeOrAddRailRunnerIfNeeded(basket: TicketBasket) {
        if (basket.childs.isNotEmpty() && !basket.containsProduct(ProductName.RAIL_RUNNER)) {
            basket.addTripProduct(TripProduct.createRailRunner())
        }

        if (basket.childs.isEmpty() && basket.containsProduct(ProductName.RAIL_RUNNER)) {
            basket.removeTripProduct(ProductName.RAIL_RUNNER)
        }
    }

    fun create(basket: TicketBasket): BuyTicketRequest {
        // Must run before building so that the trip products match the current number of children.
        removeOrAddRailRunnerIfNeeded(basket)
        return if (basket.simpleProducts.isEmpty()) {
            createTripTicketRequest(basket)
        } else {
            // Trip products are built first, so in the combined request they come before the
            // simple products.
            createSimpleProductTicketRequest(basket, createTripTicketRequest(basket))
        }
    }
}
