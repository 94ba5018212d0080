/*
 * Serializable message payload; priority, value and type have no defaults, so each must be
 * present.
 */
package nl.ns.welnetia.data.models

import kotlinx.serialization.Serializable

@Serializable
data class MessageResponse(
    val priority: Int,
    val value: String,
    val type: String,
)
