/*
 * Holds one booking decoded from JSON by kotlinx.serialization, combining its status, vehicle
 * identity and optional location and display details.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Decoding fails when type, bookingId, provider, status, vehicleId or vehicleName is absent, while
 * any other missing key becomes null; usageStartTime is kept as raw text.
 */
@JsonClass
@Serializable
data class GetBookingResponseV2(
    val lat: Double? = null,
    val lng: Double? = null,
    val type: String,
    val subType: String? = null,
    val locationName: String? = null,
    val vehicleDetails: VehicleDetails? = null,
    val infoLinks: List<SharedModalityInfoLink>? = null,
    val bottomSheetExtraInfo: BottomSheetExtraInfo? = null,
    val bookingId: String,
    val provider: String,
    val status: Status,
    val reasonForRejection: ReasonForRejectionResponse? = null,
    val usageStartTime: String? = null,
    val vehicleId: String,
    val vehicleName: String,
    val vehicleImageUrl: String? = null,
)
