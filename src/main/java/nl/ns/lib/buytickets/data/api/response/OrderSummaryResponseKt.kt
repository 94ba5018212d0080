package nl.ns.lib.buytickets.data.api.response

/**
 * This fixture fills both optional sections and includes a null LineItemResponse sticker text and a
 * null second NodeResponse value, so tests cover populated and null branches together. The total
 * of 8500 equals the line items 4000 + 4500. Keep the two consistent when editing amounts, because
 * tests comparing the receipt to the total rely on that sum.
 */
internal val TEST_ORDER_SUMMARY_RESPONSE = OrderSummaryResponse(
    title = "Order Summary",
    route = RouteResponse(
        "My route title",
        TEST_EXPLAINER_RESPONSE,
        listOf(
            NodeResponse("Eindhoven Centraal", "NS"),
            NodeResponse("Utrecht", "NS developers"),
            NodeResponse("Amsterdam", null),
        ),
    ),
    travelDates = TravelDatesResponse(
        departureDate = TravelDateResponse(
            title = "Departure date",
            date = "Saturday June 4, 2024",
            validity = "Only valid from 10:00 to 12:00",
            explainer = TEST_EXPLAINER_RESPONSE,
        ),
        returnDate = TravelDateResponse(
            title = "Return date",
            date = "Sunday June 5, 2024",
            validity = "Geldig tijdens spits- én daluren",
            explainer = TEST_EXPLAINER_RESPONSE,
        ),
    ),
    receipt = ReceiptResponse(
        types = "2 adults",
        lineItems = listOf(
            LineItemResponse(
                details = "2x Single journey, 2nd class(outward)",
                priceInCents = 4000,
                stickerText = "NS Price time Deal",
            ),
            LineItemResponse(
                details = "2x Single journey, 2nd class (return)",
                priceInCents = 4500,
                stickerText = null,
            ),
        ),
        coTravelCode = CoTravelCodeResponse(
            label = "Co travel Code",
            code = "54UW9Q",
        ),
    ),
    customerEmail = CustomerEmailResponse(
        title = "Email address",
        emailAddress = "customer@example.com",
    ),
    passengers = PassengersResponse(
        title = "Passengers",
        text = "P. Reiziger, Q. Reiziger",
    ),
    orderDetails = OrderDetailsResponse(
        "title",
        OrderDateResponse("my label", "my value"),
        OrderNumberResponse("my label", "my value"),
        PaymentMethodResponse("my label", "my value"),
    ),
    totalPrice = TotalPriceResponse(
        text = "Total",
        priceInCents = 8500,
    ),
)
