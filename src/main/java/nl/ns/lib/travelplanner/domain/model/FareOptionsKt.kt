/*
 * Test fare options: domestic, e-ticket buyable, known total price, no reason, no sales options.
 */
@file:JvmName("FareOptionsKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_FARE_OPTIONS = FareOptions(
    isInternational = false,
    isEticketBuyable = true,
    isTotalPriceUnknown = false,
    salesOptions = emptyList()
)
