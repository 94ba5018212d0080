/*
 * Turns the order confirmation screen response into its domain model, one nested section at a
 * time. The top-level mapper hands each section to its own converter: the my-tickets and promotion
 * mappers below, toOrderSummary for the summary, and shared helpers for the inline message, button
 * and link. Titles and texts are copied unchanged.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.MyTicketsResponse
import nl.ns.lib.buytickets.data.api.response.OrderConfirmationScreenResponse
import nl.ns.lib.buytickets.data.api.response.PromotionSectionResponse
import nl.ns.lib.buytickets.domain.model.MyTickets
import nl.ns.lib.buytickets.domain.model.OrderConfirmationScreen
import nl.ns.lib.buytickets.domain.model.PromotionSection

internal fun OrderConfirmationScreenResponse.toOrderConfirmationScreen(): OrderConfirmationScreen {
    return OrderConfirmationScreen(
        title = title,
        inlineMessage = inlineMessage.toInlineMessage(),
        myTickets = myTickets.toMyTickets(),
        orderSummary = orderSummary.toOrderSummary(),
        promotionSection = promotionSection.toPromoSection()
    )
}

internal fun MyTicketsResponse.toMyTickets(): MyTickets {
    return MyTickets(
        title = title,
        text = text,
        button = button.toButton()
    )
}

internal fun PromotionSectionResponse.toPromoSection(): PromotionSection {
    return PromotionSection(
        title = title,
        text = text,
        link = link.toLink()
    )
}
