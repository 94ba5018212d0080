/*
 * Sends the ecommerce events of the buy tickets flow to the analytics tracker. Checkout, shipping
 * and payment events share one parameter map built from the order's Tracking, with amounts
 * converted from cents to euros and the currency always EUR. Add-to-cart sends only the buying
 * flow.
 */
package nl.ns.feature.buytickets.extensions

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.buytickets.domain.model.Tracking
import nl.ns.lib.buytickets.domain.model.TrackingItem

private const val EVENT_ADD_TO_CART = "add_to_cart"
private const val EVENT_BEGIN_CHECKOUT = "begin_checkout"
private const val EVENT_ADD_SHIPPING_INFO = "add_shipping_info"
private const val EVENT_ADD_PAYMENT_INFO = "add_payment_info"

private const val PARAM_BUYING_FLOW = "buying_flow"
private const val PARAM_CURRENCY = "currency"
private const val PARAM_VALUE = "value"
private const val PARAM_ITEMS = "items"
private const val PARAM_PAYMENT_TYPE = "payment_type"
private const val CURRENCY_EURO = "EUR"

/**
 * Needs no order data: only the buying flow is sent.
 */
fun AnalyticsTracker.trackAddToCartEvent(buyingFlow: String) =
    trackEvent(EVENT_ADD_TO_CART, mapOf(PARAM_BUYING_FLOW to buyingFlow))

fun AnalyticsTracker.trackBeginCheckOutEvent(tracking: Tracking, buyingFlow: String) =
    trackEvent(EVENT_BEGIN_CHECKOUT, tracking.toEventParams(buyingFlow))

fun AnalyticsTracker.trackShippingInfoEvent(tracking: Tracking, buyingFlow: String) =
    trackEvent(EVENT_ADD_SHIPPING_INFO, tracking.toEventParams(buyingFlow))

/**
 * Also sends the payment type, when the order has one.
 */
fun trackPaymentInfoEvent(analyticsTracker: AnalyticsTracker, tracking: Tracking, buyingFlow: String) =
    analyticsTracker.trackEvent(
        EVENT_ADD_PAYMENT_INFO,
        tracking.toEventParams(buyingFlow) + listOfNotNull(tracking.paymentType?.let { PARAM_PAYMENT_TYPE to it })
    )

/**
 * Shared by the checkout, shipping and payment events; items become a list of maps, one per order
 * line.
 */
private fun Tracking.toEventParams(buyingFlow: String): Map<String, Any> = mapOf(
    PARAM_BUYING_FLOW to buyingFlow,
    PARAM_CURRENCY to CURRENCY_EURO,
    PARAM_VALUE to totalRevenueInCents.centsToEuros(),
    PARAM_ITEMS to items.map { it.toEventItem() },
)

/**
 * Variant and travel class are added only when non-null, so an item map never holds null values.
 */
private fun TrackingItem.toEventItem(): Map<String, Any> = buildMap {
    put("item_id", id)
    put("item_name", name)
    put("item_brand", brand)
    variant?.let { put("item_variant", it) }
    travelClass?.let { put("travel_class", it) }
    put("price", priceInCents.centsToEuros())
    put("quantity", quantity)
    put("item_revenue", revenueInCents.centsToEuros())
}

/**
 * Divides by 100.0 to get a Double, so 1250 cents becomes 12.5 and 5 cents becomes 0.05.
 */
private fun Int.centsToEuros(): Double = this / 100.0
