/*
 * Serializable labels plus optional minimum and maximum minutes; only label has no default, so it
 * must always be supplied.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalTravelTimeResponse(
    val label: String?,
    val shortLabel: String?= null,
    val minimumDurationInMinutes: Int?= null,
    val maximumDurationInMinutes: Int?= null
)
