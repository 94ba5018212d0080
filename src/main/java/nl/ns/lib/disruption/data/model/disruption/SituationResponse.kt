/*
 * Serializable model holding one label string, visible only inside this module because it is
 * internal.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class SituationResponse(
    val label: String,
)
