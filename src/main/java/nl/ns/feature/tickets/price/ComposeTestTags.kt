package nl.ns.feature.tickets.price

/** Compose test tags. */
object ComposeTestTags {
    /** Test tag for the buy-ticket button on the travel advice detail screen. */
    const val TRAVEL_ADVICE_DETAIL_BUY_TICKET_BUTTON = "travel_advice_detail_buy_ticket_button"

    /** Test tag for the discount sticker on the travel advice detail screen. */
    const val TRAVEL_ADVICE_DETAIL_DISCOUNT_STICKER = "travel_advice_detail_discount_sticker"
}
