/*
 * Module-internal serializable summary: label is required, while shortLabel and both minute bounds
 * default to null.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class SummaryAdditionalTravelTimeResponse(
    val label: String,
    val shortLabel: String? = null,
    val maximumDurationInMinutes: Int? = null,
    val minimumDurationInMinutes: Int? = null,
)
