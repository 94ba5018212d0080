/*
 * Deserialized ride operation type and status; the rejection reason stays null when the payload
 * omits it.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
data class RideOperationStatusResponse(
    val operation: OperationType,
    val status: OperationStatus,
    val reasonForRejection: ReasonForRejectionResponse? = null,
)
