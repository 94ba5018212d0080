/*
 * Holds one sales option decoded from a travel-planner network response.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Only permilleFullTariff and priceInCents lack defaults, so decoding fails if either is missing.
 */
@Serializable
data class SalesOptionResponse(
    val type: SalesOptionTypeResponse = SalesOptionTypeResponse.UNKNOWN,
    val permilleFullTariff: Int,
    val recommendationText: String? = null,

    @Deprecated("Use nl.ns.lib.travelplanner.domain.model.Trip.bestSalesOption.")
    val betterOption: Boolean = false,
    val priceInCents: Int,
    val labelText: String? = null
)
