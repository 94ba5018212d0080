/*
 * Pairs a validity label with its value as strings; neither field has a default, so both are
 * required.
 */
package nl.ns.lib.ticket.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class TravelRightValidityResponse(
    val label: String,
    val value: String,
)
