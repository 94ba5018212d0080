/*
 * Serializable stop note for requests; key and priority default to null, and stopNoteType is
 * written under the name "type".
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopNoteRequest(
    val value: String,
    val key: String? = null,
    val priority: Int? = null,
    @SerialName("type")
    val stopNoteType: StopNoteTypeRequest,
)
