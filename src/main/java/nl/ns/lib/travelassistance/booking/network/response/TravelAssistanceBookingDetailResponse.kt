/*
 * Holds one assistance booking's details decoded by kotlinx.serialization, keeping date-times as
 * unparsed strings and nesting support tool and trip leg responses.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaulted properties may be missing from input and become null, while a missing required one
 * fails decoding; ctxReconId is read from the key ctxRecon.
 */
@Serializable
internal data class TravelAssistanceBookingDetailResponse(
    val departureDateTime: String? = null,
    val arrivalDateTime: String? = null,
    val arrivalStation: String,
    val departureStation: String,
    val bookingId: Int,
    val bookingNumber: Int,
    val cancelled: Boolean,
    val cancellable: Boolean,
    val meetingPoint: String? = null,
    val meetingPointMinutesBefore: Int? = null,
    val supportTools: List<TravelAssistanceSupportToolResponse>? = null,
    val tripLegs: List<TravelAssistanceTripLegResponse>? = null,
    @SerialName("ctxRecon") val ctxReconId: String,
    val originalTripRequestId: Int,
)
