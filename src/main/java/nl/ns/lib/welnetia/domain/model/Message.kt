/*
 * Holds message text with its type and an integer priority.
 */
package nl.ns.lib.welnetia.domain.model

data class Message(
    val priority: Int,
    val value: String,
    val type: String,
)
