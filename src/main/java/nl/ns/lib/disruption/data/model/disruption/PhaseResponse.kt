/*
 * Serializable pair of an id and a label, both required when decoding.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
public data class PhaseResponse(
    val id: String,
    val label: String,
)
