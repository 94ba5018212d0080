/*
 * Deserializable expected duration whose two fields may be missing and then become null.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class ExpectedDurationResponse(
    val description: String? = null,
    val endTime: String? = null
)
