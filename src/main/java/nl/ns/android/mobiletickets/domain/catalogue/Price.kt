package nl.ns.android.mobiletickets.domain.catalogue

import java.io.Serializable

/**
 * Both prices are nullable and validFrom is an unparsed string, so callers must handle missing
 * values.
 */
data class Price(
    var currentPrice: Int?, // The current price
    var priceFrom: Int?, // The price that applies from validFrom on
    var validFrom: String? // The date from when the priceFrom is valid
) : Serializable
