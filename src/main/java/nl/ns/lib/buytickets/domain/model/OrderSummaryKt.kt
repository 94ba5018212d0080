/*
 * Builds fixed sample OrderSummary values: one fully populated summary, and a variant made from it
 * by copy. The JvmName annotation makes Java callers see these top-level values on a class named
 * OrderSummaryKt. Otherwise the default name would gain a second Kt suffix from the file name.
 */
@file:JvmName("OrderSummaryKt")

package nl.ns.lib.buytickets.domain.model

/**
 * Every nullable section is filled here, so code reading it gets no null route or orderDetails.
 * One line item has a null stickerText and the other has text, so both cases are present. Prices
 * are integer cents, never decimal amounts.
 */
val TEST_ORDER_SUMMARY = OrderSummary(
    title = "Order Summary",
    route = Route(
        title = "Route",
        explainer = Explainer(
            "Route",
            "You are buying your tickets for this specific trip and the carriers mentioned in the route overview. Your ticket will only be valid with these carriers.",
            null,
            "More information",
            "Close"
        ),
        nodes = TEST_NODES_WITH_CARRIERS
    ),
    travelDates = TravelDates(
        departureDate = TravelDate(
            title = "Departure date",
            date = "Monday December 2, 2024",
            validity = "Valid during peak and off-peak hours",
            explainer = TEST_EXPLAINER
        ),
        returnDate = TravelDate(
            title = "Return date",
            date = "Monday 2 December, 2024",
            validity = "Valid during peak and off-peak hours",
            explainer = TEST_EXPLAINER
        )
    ),
    receipt = Receipt(
        types = "2 Adults and 1 child",
        lineItems = listOf(
            LineItem(details = "2x Day return, 2nd class", priceInCents = 7160, stickerText = null),
            LineItem(details = "2x Intercity direct Supplement(return)", priceInCents = 580, stickerText = "NS Price time deal"),
        ),
        coTravelCode = CoTravelCode(
            label = "Co-travel discount code",
            code = "ABC"
        )
    ),
    customerEmail = CustomerEmail(
        title = "Email address",
        emailAddress = "customer@example.com"
    ),
    passengers = Passengers(
        title = "Passengers",
        text = "P. Jansen, M. Smit, T. Kok"
    ),
    orderDetails = OrderDetails(
        title = "Order details",
        orderDate = Date(
            label = "Order date",
            value = "Monday December 2, 2024"
        ),
        orderNumber = Number(
            label = "Order number",
            value = "123456789123"
        ),
        paymentMethod = PaymentMethod(
            label = "Payment method",
            value = "iDEAL"
        )
    ),
    totalPrice = TotalPrice(
        text = "Total", priceInCents = 8570
    )
)
/**
 * Only the route's node list changes, and every other field stays the same as in
 * TEST_ORDER_SUMMARY. The safe call ?. would leave route null if the base summary had none.
 */
val TEST_ORDER_SUMMARY_WITHOUT_CARRIER = (TEST_ORDER_SUMMARY.copy(
    route = TEST_ORDER_SUMMARY.route?.copy(nodes = TEST_NODES_WITHOUT_CARRIER),
))
