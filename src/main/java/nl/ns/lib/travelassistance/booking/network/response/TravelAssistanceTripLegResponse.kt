/*
 * Holds one leg of a travel assistance trip, decoded from JSON with kotlinx.serialization.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from the JSON, but decoding fails without the others;
 * taxiMeetingPoint is read from the "fromTaxiMeetingPoint" key.
 */
@Serializable
internal data class TravelAssistanceTripLegResponse(
    val tripNumber: String? = null,
    val categoryName: String,
    val operatorName: String? = null,
    val direction: String,
    val tripStops: List<TravelAssistanceTripStopResponse>,
    val tripLegType: TripLegType,
    val bookingInfoDeparture: TravelAssistanceBookingInfoResponse? = null,
    val bookingInfoArrival: TravelAssistanceBookingInfoResponse? = null,
    val isCancelled: Boolean,
    val reachable: Boolean,
    @SerialName("fromTaxiMeetingPoint") val taxiMeetingPoint: String? = null,
)
