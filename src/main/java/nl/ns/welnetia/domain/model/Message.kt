/*
 * Domain model that pairs a message text with its type and an integer priority.
 */
package nl.ns.welnetia.domain.model

data class Message(
    val priority: Int,
    val value: String,
    val type: String,
)
