/*
 * Kotlinx-serializable pair of an id and a raw status string, both required.
 */
package nl.ns.lib.mivatec.data.plannablemodality.enabled

import kotlinx.serialization.Serializable

@Serializable
internal data class CardModalityResponse(
    val id: String,
    val status: String,
)
