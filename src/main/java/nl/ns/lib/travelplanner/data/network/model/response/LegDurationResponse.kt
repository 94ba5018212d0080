/*
 * Serializable leg duration carrying display text, a spoken variant and styling properties.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class LegDurationResponse(
    val value: String,
    val accessibilityValue: String,
    val nesProperties: NesPropertiesResponse,
)
