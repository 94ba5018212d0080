/*
 * Serializable response model for fare options on a journey: whether it is international, whether
 * an e-ticket can be bought, and its sales options.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Defaulted properties may be absent from the JSON; they then decode as null and an empty list.
 */
@Serializable
data class FareOptionsResponse(
    val isInternational: Boolean,
    val isEticketBuyable: Boolean,
    val isTotalPriceUnknown: Boolean,
    val reasonEticketNotBuyable: EticketNotBuyableReasonResponse? = null,
    val salesOptions: List<SalesOptionResponse> = emptyList(),
)
