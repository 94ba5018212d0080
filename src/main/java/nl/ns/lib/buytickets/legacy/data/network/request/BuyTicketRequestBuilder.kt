/*
 * Turns a TicketBasket into a BuyTicketRequest for the network layer. buildRequest is the only
 * public entry point. It first calls createRequest, which fills basket-level fields and adds one
 * product per trip product when the basket has adults. If simple products exist, addSimpleProducts
 * then appends one product per simple product. Both paths add to the products list of the same
 * request instance and attach travelers built from passengers by createTraveler, so trip products
 * always come before simple products.
 */
package nl.ns.lib.buytickets.legacy.data.network.request

import java.time.format.DateTimeFormatter

import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketProduct
import nl.ns.lib.buytickets.legacy.domain.model.TripProduct

class BuyTicketRequestBuilder {

    private fun createBaseRequest(basket: TicketBasket): BuyTicketRequest {
        // Credit card sends its own code, and any other method sends the selected bank's id, which
        // is null when no bank is chosen.
        val paymentMethodCode =
            if (basket.selectedPaymentMethod == PaymentMethod.CREDITCARD) {
                PaymentMethod.CREDITCARD.code
            } else {
                basket.selectedBank?.id
            }

        // Retry data is built only when both orderId and orderDetailId are non-null; if either is
        // missing, retryOrder is null.
        val retryOrderData =
            basket
                .orderId
                ?.let { orderId ->
                    basket
                        .orderDetailId
                        ?.let { orderDetailId ->
                            RetryOrderData(orderId = orderId, orderDetailId = orderDetailId)
                        }
                }

        return BuyTicketRequest(
            uuid = basket.uuid,
            emailAddress = basket.email,
            standardTermsAccepted = basket.isSpecialOffersAccepted,
            specialOffersAccepted = basket.isSpecialOffersAccepted,
            newsletterAccepted = basket.isSpecialOffersAccepted,
            paymentMethod = paymentMethodCode,
            amount = basket.price?.toInt()!!,
            retryOrder = retryOrderData,
            rpxProcessOrderScreenUrl = RPX_PROCESS_ORDER_SCREEN_URL,
        )
    }

    private fun addSimpleProducts(
        basket: TicketBasket,
        buyTicketRequest: BuyTicketRequest,
    ): BuyTicketRequest {
        // Appends to the request passed in and returns that same instance, not a copy.
        buyTicketRequest.products.addAll(
            basket.simpleProducts.map { product ->
                val travelers =
                    when (product.eticketCode) {
                        // Rail runner products go to the basket's children and every other simple
                        // product goes to its adults; amount equals that traveler count, so two
                        // children give amount 2 and two traveler entries.
                        TicketProduct.RAIL_RUNNER.productId -> {
                            basket.children
                        }

                        else -> {
                            basket.adults
                        }
                    }

                BuyTicketRequestProduct(
                    product = product.eticketCode,
                    travelDate = product.travelDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT)),
                    travelClass = product.travelClass.asNumber,
                    fromCode = product.fromStationUicCode,
                    routeCode = product.routeId,
                    toCode = product.toStationUicCode,
                    isReturnTrip = product.isReturnVariant,
                    discountCode = product.discountCode,
                    amount = travelers.size,
                ).apply {
                    travelers
                        .map { createTraveler(it) }
                        .forEach { addTravelers(it) }
                }
            },
        )

        return buyTicketRequest
    }

    private fun createTripProduct(
        basket: TicketBasket,
        tripProduct: TripProduct,
    ): BuyTicketRequestProduct {
        return BuyTicketRequestProduct(
            product = tripProduct.productId,
            travelDate = tripProduct.travelDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT)),
            travelClass = tripProduct.travelClass.asNumber,
            fromCode = tripProduct.fromStation.uicCode.toString(),
            routeCode = tripProduct.routeId,
            toCode = tripProduct.toStation.uicCode.toString(),
            discountType = resolveDiscountType(basket),
            amount = basket.numberOfAdults,
        ).apply {
            // Each adult becomes one traveler entry, in basket order.
            basket
                .adults
                .map { createTraveler(it) }
                .forEach { addTravelers(it) }
        }
    }

    /**
     * Mapping from [TicketPrice.PriceOption] to [BuyTicketRequestProduct.discountType]
     */
    private fun resolveDiscountType(basket: TicketBasket): String? =
        if (basket.discountType != TicketPrice.PriceOption.FullTariff.discountType) {
            basket.discountType
        } else {
            // Full tariff is sent as a null discount type, and any other value, including null,
            // passes through unchanged.
            null
        }

    private fun createRequest(basket: TicketBasket): BuyTicketRequest {
        val request = createBaseRequest(basket)
        // Without adults no trip products are added, since trip travelers come only from the
        // adults list.
        if (basket.adults.any()) {
            request.products.addAll(
                basket.tripProducts.map { createTripProduct(basket, it) },
            )
        }
        return request
    }

    private fun createTraveler(passenger: Passenger): BuyTicketRequestTraveler {
        // Missing initials or last name become empty strings, so traveler fields are never null.
        return BuyTicketRequestTraveler(
            initials = passenger.initials.orEmpty(),
            lastName = passenger.lastName.orEmpty(),
        )
    }

    fun buildRequest(ticketBasket: TicketBasket): BuyTicketRequest {
        val buyTicketRequest = createRequest(ticketBasket)

        // Both branches return the request built by createRequest; the empty check only skips an
        // append that would add nothing.
        return if ((ticketBasket.simpleProducts).isEmpty()) {
            buyTicketRequest
        } else {
            addSimpleProducts(
                basket = ticketBasket,
                buyTicketRequest = buyTicketRequest,
            )
        }
    }

    private companion object {
        /**
         * Travel dates are formatted as four-digit year, two-digit month and two-digit day,
         * separated by dashes.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"
        /**
         * The placeholders are sent literally, because nothing in this builder substitutes them.
         */
        const val RPX_PROCESS_ORDER_SCREEN_URL =
            "rpx://ns.nl/rpx/payedTicket?id={orderId}&number={orderNumber}"
    }
}
