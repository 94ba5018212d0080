/*
 * Holds one support-tool entry decoded from a travel assistance booking response.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.Serializable

/**
 * Every property is required, so a payload lacking any field fails decoding.
 */
@Serializable
internal data class TravelAssistanceSupportToolResponse(
    val id: String,
    val name: String,
    val selected: Boolean,
    val code: String
)
