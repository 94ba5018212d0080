/*
 * Serializable leg duration with display text, accessibility text and nested
 * NesPropertiesResponse, all required without defaults.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LegDurationResponse(
    val value: String,
    val accessibilityValue: String,
    val nesProperties: NesPropertiesResponse,
)
