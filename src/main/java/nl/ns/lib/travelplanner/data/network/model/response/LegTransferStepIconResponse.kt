/*
 * Serializable holder for icon, color and accessibility text strings, each null when absent from
 * the input.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LegTransferStepIconResponse(
    val icon: String? = null,
    val color: String? = null,
    val accessibilityText: String? = null,
)
