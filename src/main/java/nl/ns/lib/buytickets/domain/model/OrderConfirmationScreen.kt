/*
 * Describes a serializable order confirmation screen that groups a success message, a pointer to
 * the user's tickets, the order summary and a promotion. It also provides a filled sample instance
 * built from fixed strings and the shared TEST_ORDER_SUMMARY.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * Implements Screen, so it can be passed wherever a Screen is expected; all five fields have no
 * defaults and must be supplied.
 */
@Serializable
data class OrderConfirmationScreen(
    val title: String,
    val inlineMessage: InlineMessageState,
    val myTickets: MyTickets,
    val orderSummary: OrderSummary,
    val promotionSection: PromotionSection
) : Screen

/**
 * In this sample, the inline message uses the SUCCESS content type, and the tickets button passes
 * null as its second argument.
 */
val TEST_ORDER_CONFIRMATION_SCREEN = OrderConfirmationScreen(
    title = "Happy travels!",
    inlineMessage = InlineMessageState.Content(
        InlineMessageState.Content.ContentType.SUCCESS,
        "Thank you for your order",
        "You will receive a confirmation on customer@example.nl",
    ),
    myTickets = MyTickets(
        title = "My tickets",
        text = "You can find your tickets in the app at My Tickets.",
        button = Button("Go to my tickets", null)
    ),
    orderSummary = TEST_ORDER_SUMMARY,
    promotionSection = PromotionSection(
        title = "Get discount with TrainPass",
        text = "Travelling more often by train? Discover which TrainPass season ticket will save you the most..",
        link = Link(
            text = "View our season tickets",
            url = "https://www.railway.example/en/season-tickets/",
        )
    )
)
