package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

/**
 * A data class that represents a response containing the operation id.
 *
 * @property operationId The operation id.
 */
@Serializable
data class BookingOperationResponse(
    val operationId: String,
    val message: String? = null,
)
