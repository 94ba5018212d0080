package nl.ns.lib.buytickets.data.api.response

/**
 * This fixture fills both optional sections and includes a null LineItemResponse explainer and a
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
            label = "Departure date",
            date = "Saturday June 4, 2024",
            time = "Only valid from 10:00 to 12:00",
            explainer = TEST_EXPLAINER_RESPONSE,
        ),
        returnDate = TravelDateResponse(
            label = "Return date",
            date = "Sunday June 5, 2024",
            time = "Geldig tijdens spits- én daluren",
            explainer = TEST_EXPLAINER_RESPONSE,
        ),
    ),
    receipt = ReceiptResponse(
        label = "2 adults",
        lineItems = listOf(
            LineItemResponse(
                description = "2x Single journey, 2nd class(outward)",
                value = 4000,
                explainer = "NS Price time Deal",
            ),
            LineItemResponse(
                description = "2x Single journey, 2nd class (return)",
                value = 4500,
                explainer = null,
            ),
        ),
        coTravelCode = CoTravelCodeResponse(
            label = "Co travel Code",
            coTravelCode = "54UW9Q",
        ),
    ),
    customerEmail = CustomerEmailResponse(
        label = "Email address",
        customerEmail = "customer@example.com",
    ),
    passengers = PassengersResponse(
        label = "Passengers",
        passengers = "P. Reiziger, Q. Reiziger",
    ),
    orderDetails = OrderDetailsResponse(
        "title",
        OrderDateResponse("my label", "my value"),
        OrderNumberResponse("my label", "my value"),
        PaymentMethodResponse("my label", "my value"),
    ),
    totalPrice = TotalPriceResponse(
        label = "Total",
        total = 8500,
    ),
)
