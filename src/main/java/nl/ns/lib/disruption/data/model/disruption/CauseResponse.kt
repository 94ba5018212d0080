/*
 * Serializable internal model holding one required cause label string.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class CauseResponse(
    val label: String,
)
