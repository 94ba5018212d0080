/*
 * Serializable holder for an optional color string, which decodes to null when the field is
 * missing.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LegLineStyleResponse(
    val color: String? = null,
)
