/*
 * Pairs a code with its label; decoding fails unless the JSON has both keys, since neither has a
 * default.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CoTravelCodeResponse(
    val label: String,
    val code: String
)
