/*
 * Turns a tracking response into the domain Tracking by copying the revenue total and payment type
 * unchanged. It also builds one TrackingItem per response item, in the same order.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.TrackingResponse
import nl.ns.lib.buytickets.domain.model.Tracking
import nl.ns.lib.buytickets.domain.model.TrackingItem

fun TrackingResponse.toTracking() = Tracking(
    totalRevenueInCents = totalRevenueInCents,
    paymentType = paymentType,
    items = items.map {
        // All amounts stay in cents, and each item's revenue is copied as given rather than
        // computed from price and quantity.
        TrackingItem(
            brand = it.brand,
            name = it.name,
            id = it.id,
            variant = it.variant,
            travelClass = it.travelClass,
            priceInCents = it.priceInCents,
            quantity = it.quantity,
            revenueInCents = it.revenueInCents
        )
    }
)
