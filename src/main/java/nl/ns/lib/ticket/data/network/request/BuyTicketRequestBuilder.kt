/*
 * Turns a TicketBasket into a BuyTicketRequest. createBaseRequest fills the payment, contact,
 * price, retry and confirmation fields. createTripRequest then adds one product per trip product,
 * and buildRequest lets addSimpleProducts append the simple products to that same request.
 * Products and their travelers, made by createTraveler, are added by mutating the new request
 * inside apply blocks.
 */
package nl.ns.lib.ticket.data.network.request

import java.time.format.DateTimeFormatter
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketProduct
import nl.ns.lib.buytickets.legacy.domain.model.TripProduct

class BuyTicketRequestBuilder {

    /**
     * Trip products therefore always come before simple products in products.
     */
    fun buildRequest(ticketBasket: TicketBasket): BuyTicketRequest = if (ticketBasket.simpleProducts.isEmpty()) {
        createTripRequest(ticketBasket)
    } else {
        addSimpleProducts(ticketBasket, createTripRequest(ticketBasket))
    }

    private fun createTripRequest(basket: TicketBasket): BuyTicketRequest = createBaseRequest(basket)
        .apply {
            // With no adults, no trip products are added, so the request may then hold only simple
            // products or none.
            if (basket.adults.any()) {
                basket.tripProducts.map {
                    products.add(createTripProduct(basket, it))
                }
            }
        }

    private fun createTripProduct(
        basket: TicketBasket,
        tripProduct: TripProduct
    ) = BuyTicketRequestProduct(
        productType = tripProduct.productId,
        departureDate = tripProduct.travelDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT)),
        departureStation = tripProduct.fromStation.uicCode.toString(),
        arrivalStation = tripProduct.toStation.uicCode.toString(),
        viaStation = null,
        routeId = tripProduct.routeId,
        travelClass = tripProduct.travelClass.asNumber,
        discountType = resolveDiscountType(basket)
    ).apply {
        // Every trip product lists all adults as travelers, in basket order.
        basket.adults.map { createTraveler(it) }.forEach { addTravelers(it) }
    }

    /**
     * A discount type equal to full tariff's is sent as null; any other value passes through
     * unchanged.
     */
    private fun resolveDiscountType(basket: TicketBasket): String? =
        if (basket.discountType != TicketPrice.PriceOption.FullTariff.discountType) {
            basket.discountType
        } else {
            null
        }

    private fun createBaseRequest(basket: TicketBasket): BuyTicketRequest {
        // Any method other than credit card sends the selected bank's id, which is null when no
        // bank is chosen.
        val paymentMethod = if (basket.selectedPaymentMethod == PaymentMethod.CREDITCARD) {
            PaymentMethod.CREDITCARD.code
        } else {
            basket.selectedBank?.id
        }
        // If either id is missing, retryOrderData stays null.
        val retryOrder = if (basket.orderId != null && basket.orderDetailId != null) {
            RetryOrderData(basket.orderId!!, basket.orderDetailId!!)
        } else {
            null
        }

        val redirectUrl = "rpx://rail.example/rpx/boughtTicket?uuid=" + basket.uuid
        // All three newsletter flags follow the one special-offers choice, and price must be
        // non-null here or !! throws.
        return BuyTicketRequest(
            uuid = basket.uuid,
            bookerEmail = basket.email,
            serviceNewsletter = basket.isSpecialOffersAccepted,
            offerNewsletter = basket.isSpecialOffersAccepted,
            surveyNewsletter = basket.isSpecialOffersAccepted,
            bank = paymentMethod,
            expectedPrice = basket.price!!.toInt(),
            retryOrderData = retryOrder,
            confirmationPageUrl = redirectUrl
        )
    }

    /**
     * Unlike trip products, simple products are added even when the basket has no adults.
     */
    private fun addSimpleProducts(basket: TicketBasket, buyTicketRequest: BuyTicketRequest): BuyTicketRequest =
        buyTicketRequest.apply {
            products.addAll(
                basket.simpleProducts.map {
                    BuyTicketRequestProduct(
                        productType = it.eticketCode,
                        departureDate = it.travelDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT)),
                        departureStation = it.fromStationUicCode,
                        arrivalStation = it.toStationUicCode,
                        routeId = it.routeId,
                        travelClass = it.travelClass.asNumber,
                        returnVariant = it.isReturnVariant,
                        discountCode = it.discountCode
                    ).apply {
                        // Rail Runner products are booked for the children, all others for the adults
                        val travelerList = if (it.eticketCode == TicketProduct.RAIL_RUNNER.productId) {
                            basket.children
                        } else {
                            basket.adults
                        }
                        // An empty children or adults list leaves that product with no travelers.
                        travelerList.map { traveler -> createTraveler(traveler) }.forEach { traveler -> addTravelers(traveler) }
                    }
                }
            )
        }

    /**
     * A passenger missing initials or last name makes !! throw NullPointerException, which aborts
     * building the whole request.
     */
    private fun createTraveler(passenger: Passenger): BuyTicketRequestTraveler =
        BuyTicketRequestTraveler(
            initials = passenger.initials!!,
            lastName = passenger.lastName!!
        )

    private companion object {
        const val RPX_CONFIRMATION_PAGE_URL = "rpx://rail.example/rpx/boughtTicket"
        // Format for every product's departureDate: a four-digit year, then a two-digit month and
        // day, separated by hyphens.
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
