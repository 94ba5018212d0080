/*
 * Serializable pair of display text and a URL taken from responses.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
data class UserAction(
    val text: String,
    val url: String
)
