/*
 * Serializable pair of a display label and a type code describing one travel-type choice.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderTravelTypeOptionResponse(
    val label: String,
    val type: String
)
