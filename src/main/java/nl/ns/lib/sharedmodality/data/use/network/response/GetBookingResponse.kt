/*
 * Holds one booking decoded from a network response: its id, provider, status and type, plus
 * optional timing, rejection reason, coordinates, location name, info links and extra details.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * kotlinx.serialization treats the defaulted nullable properties as optional, so they may be
 * missing. bookingId, provider, status, type and modalityDetails have no default, and decoding
 * fails if any is absent.
 */
@Serializable
@JsonClass
public data class GetBookingResponse(
    val bookingId: String,
    val provider: String,
    val status: Status,
    val usageStartTime: String? = null,
    val reasonForRejection: ReasonForRejectionResponse? = null,
    val latestOperationId: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val type: String,
    val subType: String? = null,
    val locationName: String? = null,
    val modalityDetails: ModalityDetails,
    val infoLinks: List<SharedModalityInfoLink>? = null,
    val bottomSheetExtraInfo: BottomSheetExtraInfo? = null,
    val orderTime: String? = null
)
