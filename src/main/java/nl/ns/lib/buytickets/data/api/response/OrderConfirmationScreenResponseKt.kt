@file:JvmName("OrderConfirmationScreenResponseKt")

package nl.ns.lib.buytickets.data.api.response

/**
 * Fixed sample confirmation screen built from constant texts. Its button has no loading text and its
 * order summary is the shared TEST_ORDER_SUMMARY_RESPONSE, so changing that value changes this one
 * too. The "[e-mail]" placeholder stays literal because nothing here substitutes it.
 */
val TEST_ORDER_CONFIRMATION_SCREEN_RESPONSE = OrderConfirmationScreenResponse(
    title = "Happy travels!",
    inlineMessage = InlineMessageResponse(
        text = "You will receive a confirmation on [e-mail].",
        title = "Thank you for your order",
        type = InlineMessageType.SUCCESS
    ),
    myTickets = MyTicketsResponse(
        text = "You can find your tickets in the app at My Tickets.",
        title = "My tickets",
        button = ButtonResponse(
            text = "Go to my tickets",
            loadingContentScreenReaderText = null,
        )
    ),
    orderSummary = TEST_ORDER_SUMMARY_RESPONSE,
    promotionSection = PromotionSectionResponse(
        text = "Travelling more often by train? Discover which Voyager Pass season ticket will save you the most..",
        title = "Get discount with Voyager Pass",
        link = LinkResponse(
            text = "View our season tickets",
            url = "https://www.rail-operator.example/en/season-tickets/",
            nesIconId = "external"
        )
    )
)
