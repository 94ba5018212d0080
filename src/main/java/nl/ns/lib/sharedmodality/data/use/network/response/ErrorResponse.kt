/*
 * Serializable error body: message is required, while code and userAction fall back to null when
 * absent.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val message: String,
    val code: Code? = null,
    val userAction: UserAction? = null
)
