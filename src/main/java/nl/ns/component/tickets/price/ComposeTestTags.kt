/*
 * Test tag strings for travel-advice detail elements, which UI tests use to locate nodes.
 */
package nl.ns.component.tickets.price

object ComposeTestTags {
    const val TRAVEL_ADVICE_DETAIL_BUY_TICKET_BUTTON: String =
        "travel_advice_detail_buy_ticket_button"
    const val TRAVEL_ADVICE_DETAIL_DISCOUNT_STICKER: String = "travel_advice_detail_discount_sticker"
}
