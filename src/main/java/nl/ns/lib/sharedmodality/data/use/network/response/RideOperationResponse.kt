/*
 * Deserialized reply holding a ride operation's id and an optional message.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
data class RideOperationResponse(
    val operationId: String,
    val message: String? = null,
)
