/*
 * Models one stop or location of a trip as a kotlinx-serialization request body: coordinates,
 * station identity, planned and actual times and tracks, exit side, check-in status and
 * travel-assistance details. Every property is nullable and defaults to null, so any subset can be
 * set.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Coordinates use the keys "lng" and "lat"; every other key matches its property name. The
 * deprecated string meeting points sit beside the structured list, so both forms can be carried.
 */
@Serializable
internal data class TripNodeRequest(
    val name: String? = null,
    @SerialName("lng") val longitude: Double? = null,
    @SerialName("lat") val latitude: Double? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val uicCode: String? = null,
    val type: TripNodeTypeRequest? = null,
    val plannedDateTime: String? = null,
    val actualDateTime: String? = null,
    val plannedTrack: String? = null,
    val actualTrack: String? = null,
    val exitSide: ExitSideRequest? = null,
    val checkinStatus: CheckinStatusRequest? = null,
    val travelAssistanceBookingInfo: ServiceBookingInfoRequest? = null,
    val travelAssistanceMeetingPointDetails: List<TravelAssistanceMeetingPointRequest>? = null,
    /**
     * Use travelAssistanceMeetingPointDetails instead. We still use this in version 6.27.1 and older.
     */
    @Deprecated(
        message = "Use travelAssistanceMeetingPointDetails instead. We still use this in version 6.27.1 and older.",
    )
    val travelAssistanceMeetingPoints: List<String>? = null,
)
