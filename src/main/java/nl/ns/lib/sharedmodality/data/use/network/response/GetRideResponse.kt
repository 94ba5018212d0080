/*
 * Describes one ride as decoded by kotlinx.serialization, keeping the usage start time as a raw
 * string.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present when decoding, while the nullable fields with defaults
 * may be left out.
 */
@Serializable
data class GetRideResponse(
    val rideId: String,
    val provider: String,
    val status: Status,
    val reasonForRejection: ReasonForRejectionResponse? = null,
    val usageStartTime: String? = null,
    val vehicleId: String,
    val vehicleName: String,
    val vehicleImageUrl: String? = null,
)
