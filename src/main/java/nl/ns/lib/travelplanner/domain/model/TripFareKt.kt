/*
 * Holds a fixed list of sample fares; JvmName keeps TripFareKt as the class name that Java callers
 * use.
 */
@file:JvmName("TripFareKt")

package nl.ns.lib.travelplanner.domain.model

/**
 * Six OVCHIPKAART_ENKELE_REIS fares: no discount, 20% and 40% for each class. Each discounted
 * price is the full fare times 0.8 or 0.6, rounded to the nearest cent, e.g. 4877 × 0.8 = 3901.6 →
 * 3902 and 2980 × 0.6 = 1788. None sets priceInCentsExcludingSupplement, so it stays 0, and
 * supplementInCents stays null.
 */
val TEST_TRIP_FARES = listOf(
    TripFare(
        priceInCents = 2980,
        product = TravelProduct.OVCHIPKAART_ENKELE_REIS,
        travelClass = TravelClass.SECOND_CLASS,
    ),
    TripFare(
        priceInCents = 4877,
        product = TravelProduct.OVCHIPKAART_ENKELE_REIS,
        travelClass = TravelClass.FIRST_CLASS,
    ),
    TripFare(
        priceInCents = 3902,
        product = TravelProduct.OVCHIPKAART_ENKELE_REIS,
        travelClass = TravelClass.FIRST_CLASS,
        discountType = DiscountType.DISCOUNT_20_PERCENT,
    ),
    TripFare(
        priceInCents = 2384,
        product = TravelProduct.OVCHIPKAART_ENKELE_REIS,
        travelClass = TravelClass.SECOND_CLASS,
        discountType = DiscountType.DISCOUNT_20_PERCENT,
    ),
    TripFare(
        priceInCents = 2926,
        product = TravelProduct.OVCHIPKAART_ENKELE_REIS,
        travelClass = TravelClass.FIRST_CLASS,
        discountType = DiscountType.DISCOUNT_40_PERCENT,
    ),
    TripFare(
        priceInCents = 1788,
        product = TravelProduct.OVCHIPKAART_ENKELE_REIS,
        travelClass = TravelClass.SECOND_CLASS,
        discountType = DiscountType.DISCOUNT_40_PERCENT,
    ),
)
