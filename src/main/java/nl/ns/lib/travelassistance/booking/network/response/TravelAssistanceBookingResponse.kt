/*
 * Describes one travel assistance booking as decoded from a network response, with nested support
 * tools and trip legs.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.Serializable

/**
 * Fields with a null default may be absent from the input, but a missing station, id, number or
 * flag makes decoding fail.
 */
@Serializable
internal data class TravelAssistanceBookingResponse(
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
)
