/*
 * Pairs a required departure date with an optional return date, both decoded from JSON.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing return key leaves returnDate null.
 */
@Serializable
data class TravelDatesResponse(
    @SerialName("departure")
    val departureDate: TravelDateResponse,
    @SerialName("return")
    val returnDate: TravelDateResponse? = null,
)
