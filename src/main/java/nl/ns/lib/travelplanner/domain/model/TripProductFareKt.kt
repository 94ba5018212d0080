/*
 * Fixes the JVM class name for a sample fare constant whose unset fields keep their defaults.
 */
@file:JvmName("TripProductFareKt")

package nl.ns.lib.travelplanner.domain.model

import java.math.BigInteger

val TEST_DEFAULT_PRODUCT_FARE = TripProductFare(
    priceInCents = BigInteger.valueOf(1234),
    travelClass = TravelClass.SECOND_CLASS,
    priceInCentsExcludingSupplement = BigInteger.valueOf(1234),
)
