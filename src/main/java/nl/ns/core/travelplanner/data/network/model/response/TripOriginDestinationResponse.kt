/*
 * Holds one origin or destination of a trip, decoded from a network response with
 * kotlinx.serialization.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing. The lng and lat keys fill longitude and latitude, and date-times stay as unparsed
 * strings.
 */
@Serializable
data class TripOriginDestinationResponse(
    val name: String? = null,
    @SerialName("lng") val longitude: Double? = null,
    @SerialName("lat") val latitude: Double? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val uicCode: String? = null,
    val type: TripOriginDestinationTypeResponse? = null,
    val plannedDateTime: String? = null,
    val actualDateTime: String? = null,
    val plannedTrack: String? = null,
    val actualTrack: String? = null,
    val exitSide: ExitSideResponse? = null,
    val checkinStatus: CheckinStatusResponse? = null,
    val travelAssistanceBookingInfo: ServiceBookingInfoResponse? = null,
    val travelAssistanceMeetingPointDetails: List<TravelAssistanceMeetingPointResponse>?=null,
    val notes: List<NoteResponse>? = null,
)
