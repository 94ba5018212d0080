/*
 * Decoded note attached to a stop in a network response.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Requires value and type; the JSON key "type" fills stopNoteType.
 */
@Serializable
data class StopNoteResponse(
    val value: String,
    val key: String? = null,
    val priority: Int? = null,
    @SerialName("type") val stopNoteType: StopNoteTypeResponse,
)
