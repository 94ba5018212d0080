/*
 * Serializable request body that pairs a ride operation with an optional location.
 */
package nl.ns.lib.sharedmodality.data.use.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RideOperationRequest(
    val operation: RideOperationType,
    val location: LocationRequest?
) {
    enum class RideOperationType {
        END_USAGE, RESUME_USAGE
    }
}
