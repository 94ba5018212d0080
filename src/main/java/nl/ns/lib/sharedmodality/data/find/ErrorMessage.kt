/*
 * Serializable data carrying a server error's text, title, cause and consequence.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class ErrorMessage(
    val text: String,
    val title: String,
    val cause: String,
    val consequence: String,
)
