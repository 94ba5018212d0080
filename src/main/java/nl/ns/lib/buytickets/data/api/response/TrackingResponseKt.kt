/*
 * Defines a fixed sample TrackingResponse holding one TrackingItem; JvmName sets the Java facade
 * class name.
 */
@file:JvmName("TrackingResponseKt")

package nl.ns.lib.buytickets.data.api.response

/**
 * Top-level val, built once when the TrackingResponseKt class is initialized.
 */
val TEST_TRACKING_RESPONSE = TrackingResponse(
    totalRevenueInCents = 1234,
    paymentType = "Credit Card",
    items = listOf(
        TrackingItem(
            brand = "myNSBrand",
            name = "myName",
            id = "id?",
            variant = "myVariant",
            travelClass = "SECOND_CLASS",
            priceInCents = 5678,
            quantity = 5,
            revenueInCents = 9123,
        )
    ),
)
