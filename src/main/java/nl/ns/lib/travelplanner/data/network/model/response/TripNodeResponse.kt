/*
 * Holds one node of a trip as decoded from a JSON network response, with its location, planned and
 * actual times and tracks, and related assistance booking, meeting point and note data.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null; the JSON keys
 * lng and lat fill longitude and latitude.
 */
@Serializable
data class TripNodeResponse(
    val name: String? = null,
    @SerialName("lng")
    val longitude: Double? = null,
    @SerialName("lat")
    val latitude: Double? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val uicCode: String? = null,
    val type: TripNodeTypeResponse? = null,
    val plannedDateTime: String? = null,
    val actualDateTime: String? = null,
    val plannedTrack: String? = null,
    val actualTrack: String? = null,
    val exitSide: ExitSideResponse? = null,
    val checkinStatus: CheckinStatusResponse? = null,
    val travelAssistanceBookingInfo: ServiceBookingInfoResponse? = null,
    val travelAssistanceMeetingPointDetails: List<TravelAssistanceMeetingPointResponse>? = null,
    val notes: List<NoteResponse>? = null,
)
