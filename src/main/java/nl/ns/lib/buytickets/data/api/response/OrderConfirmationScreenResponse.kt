/*
 * Order confirmation screen content, decoded as one ScreenResponse made of five parts.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any part is absent.
 */
@Serializable
data class OrderConfirmationScreenResponse(
    val title: String,
    val inlineMessage: InlineMessageResponse,
    val myTickets: MyTicketsResponse,
    val orderSummary: OrderSummaryResponse,
    val promotionSection: PromotionSectionResponse
) : ScreenResponse
