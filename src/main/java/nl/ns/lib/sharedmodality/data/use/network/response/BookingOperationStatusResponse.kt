package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

/**
 * A data class that represents the status of a booking operation.
 *
 * @property operation The type of operation.
 * @property status The status of the operation.
 * @property reasonForRejection The reason for rejection.
 */
@Serializable
data class BookingOperationStatusResponse(
    val operation: OperationType,
    val status: OperationStatus,
    val reasonForRejection: ReasonForRejectionResponse? = null,
)
