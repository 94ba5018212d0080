/*
 * Serializable label and value pair; decoding fails if either field is missing.
 */
package nl.ns.lib.buytickets.legacy.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class TravelRightValidityResponse(
    val label: String,
    val value: String,
)
