/*
 * Builds the domain order summary from its response by converting each nested section into a local
 * domain value and assembling them at the end. Sections the response may omit (route, return date,
 * co-travel code, order details) stay null rather than failing, while the rest are read directly.
 * Route and travel dates also go through the shared explainer conversion.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.OrderSummaryResponse
import nl.ns.lib.buytickets.data.api.response.TravelDateResponse
import nl.ns.lib.buytickets.domain.model.CoTravelCode
import nl.ns.lib.buytickets.domain.model.CustomerEmail
import nl.ns.lib.buytickets.domain.model.Date
import nl.ns.lib.buytickets.domain.model.LineItem
import nl.ns.lib.buytickets.domain.model.Node
import nl.ns.lib.buytickets.domain.model.OrderDetails
import nl.ns.lib.buytickets.domain.model.OrderSummary
import nl.ns.lib.buytickets.domain.model.Passengers
import nl.ns.lib.buytickets.domain.model.PaymentMethod
import nl.ns.lib.buytickets.domain.model.Receipt
import nl.ns.lib.buytickets.domain.model.Route
import nl.ns.lib.buytickets.domain.model.TotalPrice
import nl.ns.lib.buytickets.domain.model.TravelDate
import nl.ns.lib.buytickets.domain.model.TravelDates
import nl.ns.lib.buytickets.domain.model.Number

internal fun OrderSummaryResponse.toOrderSummary(): OrderSummary {
    val route = this.route?.let {
        Route(
            title = it.title,
            explainer = it.explainer.toExplainer(),
            nodes = it.nodes.map { node -> Node(name = node.name, carrier = node.carrier) }
        )
    }

    // Inside this initializer, travelDates still reads the response's property, because a local is
    // not in scope in its own initializer. From the return statement on, the same name means this
    // domain object, and the same holds for the locals below.
    val travelDates = TravelDates(
        departureDate = travelDates.departureDate.toTravelDate(),
        returnDate = travelDates.returnDate?.toTravelDate()
    )

    // Line items keep their response order, and priceInCents is copied as is, with no conversion.
    val receipt = Receipt(
        types = receipt.types,
        lineItems = receipt.lineItems.map { lineItem ->
            LineItem(
                details = lineItem.details,
                priceInCents = lineItem.priceInCents,
                stickerText = lineItem.stickerText
            )
        },
        coTravelCode = receipt.coTravelCode?.let { CoTravelCode(label = it.label, code = it.code) }
    )

    val customerEmail = CustomerEmail(title = customerEmail.title, emailAddress = customerEmail.emailAddress)

    val passengers = Passengers(title = passengers.title, text = passengers.text)

    val totalPrice = TotalPrice(text = totalPrice.text, priceInCents = totalPrice.priceInCents)

    // When orderDetails is present, its orderDate, orderNumber and paymentMethod are each read
    // without a null check.
    val orderDetails = orderDetails?.let { orderDetailsResponse ->
        OrderDetails(
            title = orderDetailsResponse.title,
            orderDate = Date(label = orderDetailsResponse.orderDate.label, value = orderDetailsResponse.orderDate.value),
            orderNumber = Number(label = orderDetailsResponse.orderNumber.label, value = orderDetailsResponse.orderNumber.value),
            paymentMethod = PaymentMethod(label = orderDetailsResponse.paymentMethod.label, value = orderDetailsResponse.paymentMethod.value)
        )
    }

    return OrderSummary(
        title = title,
        route = route,
        travelDates = travelDates,
        receipt = receipt,
        customerEmail = customerEmail,
        passengers = passengers,
        orderDetails = orderDetails,
        totalPrice = totalPrice
    )
}

/**
 * The arguments are positional, so they rely on TravelDate declaring title, date, validity and
 * explainer in that order.
 */
private fun TravelDateResponse.toTravelDate(): TravelDate {
    return TravelDate(title, date, validity, explainer.toExplainer())
}
