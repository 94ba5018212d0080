/*
 * Describes one trip origin or destination as a kotlinx.serialization model; every property is
 * nullable and defaults to null, so decoding accepts JSON that leaves out any of its keys.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Longitude and latitude map to the short JSON keys lng and lat, while every other property uses
 * its own name as its key. The deprecated plain string list of meeting points is a separate
 * property from the structured meeting point details, so a payload may hold either or both.
 */
@Serializable
data class TripOriginDestinationRequest(
    val name: String? = null,
    @SerialName("lng")
    val longitude: Double? = null,
    @SerialName("lat")
    val latitude: Double? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val uicCode: String? = null,
    val type: TripOriginDestinationTypeRequest? = null,
    val plannedDateTime: String? = null,
    val actualDateTime: String? = null,
    val plannedTrack: String? = null,
    val actualTrack: String? = null,
    val exitSide: ExitSideRequest? = null,
    val checkinStatus: CheckinStatusRequest? = null,
    val travelAssistanceBookingInfo: ServiceBookingInfoRequest? = null,
    val travelAssistanceMeetingPointDetails: List<TravelAssistanceMeetingPointRequest>? = null,

    @Deprecated("Use travelAssistanceMeetingPointDetails instead. We still use this in version 6.27.1 and older.")
    val travelAssistanceMeetingPoints: List<String>? = null,

    val notes: List<NoteRequest>? = null,
)
