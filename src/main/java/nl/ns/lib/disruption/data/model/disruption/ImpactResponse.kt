/*
 * Deserializable impact with one required integer value; decoding input that lacks it fails.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class ImpactResponse(
    val value: Int
)
