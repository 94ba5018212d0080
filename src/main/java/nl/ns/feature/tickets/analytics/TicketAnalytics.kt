/*
 * Forwards ticket-shop analytics to AnalyticsTracker. Button taps become select-content events and
 * screens become screen views. Checkout steps become named events whose parameters
 * TicketBasketAnalyticsMapper derives from the basket. The nested enums hold the tracker-facing
 * names, so callers pass typed values instead of raw strings, and the class keeps no state of its
 * own.
 */
package nl.ns.feature.tickets.analytics

import nl.ns.feature.tickets.mapper.TicketBasketAnalyticsMapper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.ticket.domain.model.TicketBasket

class TicketAnalytics(
    private val analyticsTracker: AnalyticsTracker,
    private val ticketBasketAnalyticsMapper: TicketBasketAnalyticsMapper
) {

    /**
     * The id embeds the code, so an eTicketCode of "abc" is sent as "ticketshop_abc_initiate" with
     * content type "button".
     */
    fun trackOnPropositionBuyButtonClick(eTicketCode: String) = analyticsTracker.trackSelectContent(
        contentType = "button",
        id = "ticketshop_${eTicketCode}_initiate"
    )

    fun trackScreen(screenName: Avo.ScreenName) = analyticsTracker.trackScreen(screenName)

    /**
     * Resolves the enum to its Avo screen name and delegates to the overload above.
     */
    fun trackScreen(screen: Screen) = trackScreen(screen.screenName)
    fun trackTicketFlowEvent(event: TicketFlowEvent, ticketBasket: TicketBasket) =
        analyticsTracker.trackEvent(
            eventName = event.value,
            eventParams = ticketBasketAnalyticsMapper.map(ticketBasket)
        )

    /**
     * The params map is passed unchanged under the fixed event name "ticket_import".
     */
    fun trackTicketImportEvent(params: Map<String, Any>) =
        analyticsTracker.trackEvent("ticket_import", params)

    /**
     * value is the event name sent to the tracker; for example, Purchase is sent as "purchase".
     */
    enum class TicketFlowEvent(internal val value: String) {
        AddToCart("add_to_cart"),
        AddPaymentInfo("add_payment_info"),
        AddShippingInfo("add_shipping_info"),
        BeginCheckout("begin_checkout"),
        Purchase("purchase")
    }

    /**
     * Screens of the older checkout; choosing a bank is part of the review and payment step.
     */
    enum class Screen(internal val screenName: Avo.ScreenName) {
        PassengerDetailsScreen(Avo.ScreenName.TICKET_BUYTICKETPASSENGERDETAIL),
        InitiatePaymentScreen(Avo.ScreenName.TICKET_REVIEWANDPAYMENT),
        SelectBankScreen(Avo.ScreenName.TICKET_REVIEWANDPAYMENT)
    }
}
