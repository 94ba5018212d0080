/*
 * Serializable rejection reason with a required message; code and userAction default to null when
 * absent.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ReasonForRejectionResponse (
    val message: String,
    val code: Code? = null,
    val userAction: UserAction? = null
)
