/*
 * Holds a message with its priority, text and type as serializable data.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class MessageResponse(
    val priority: Int,
    val value: String,
    val type: String
)
