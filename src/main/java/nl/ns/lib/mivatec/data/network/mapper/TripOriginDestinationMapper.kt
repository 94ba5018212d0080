/*
 * Converts trip origin and destination data in both directions between the network response model
 * and the travel planner domain model. Each public map overload builds its target positionally
 * from the source, sending enums, booking info and timestamps through private helpers in matching
 * pairs. Notes go through the injected NoteMapper, and meeting points through toMeetingPoints or
 * toMeetingPointResponses. Both directions read and write timestamps with the single pattern in
 * the companion object.
 */
package nl.ns.lib.mivatec.data.network.mapper

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import nl.ns.core.travelplanner.data.network.model.response.CheckinStatusResponse
import nl.ns.core.travelplanner.data.network.model.response.ExitSideResponse
import nl.ns.core.travelplanner.data.network.model.response.ServiceBookingInfoResponse
import nl.ns.core.travelplanner.data.network.model.response.TripOriginDestinationResponse
import nl.ns.core.travelplanner.data.network.model.response.TripOriginDestinationTypeResponse
import nl.ns.core.travelplanner.domain.model.CheckinStatus
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.ServiceBookingInfo
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.core.travelplanner.domain.model.TripOriginDestinationType

/**
 * Keeps no state of its own beyond the note mapper, so one instance can serve any number of calls.
 */
class TripOriginDestinationMapper(private val noteMapper: NoteMapper) {

    /**
     * A when used as an expression over an enum must list every constant, so adding a status on
     * either side stops compilation until the matching branch is written here and in the reverse
     * helper.
     */
    private fun toCheckinStatus(
        response: CheckinStatusResponse?
    ) = when (response) {
        null -> null
        CheckinStatusResponse.CHECKIN -> CheckinStatus.CHECKIN
        CheckinStatusResponse.CHECKOUT -> CheckinStatus.CHECKOUT
        CheckinStatusResponse.OVERCHECK -> CheckinStatus.OVERCHECK
        CheckinStatusResponse.DETOUR -> CheckinStatus.DETOUR
        CheckinStatusResponse.REQUIRED_CHECK_OUT_IN -> CheckinStatus.REQUIRED_CHECK_OUT_IN
        CheckinStatusResponse.NOTHING -> CheckinStatus.NOTHING
    }

    private fun toCheckinStatusResponse(
        checkinStatus: CheckinStatus?
    ) = when (checkinStatus) {
        null -> null
        CheckinStatus.CHECKIN -> CheckinStatusResponse.CHECKIN
        CheckinStatus.CHECKOUT -> CheckinStatusResponse.CHECKOUT
        CheckinStatus.OVERCHECK -> CheckinStatusResponse.OVERCHECK
        CheckinStatus.DETOUR -> CheckinStatusResponse.DETOUR
        CheckinStatus.REQUIRED_CHECK_OUT_IN -> CheckinStatusResponse.REQUIRED_CHECK_OUT_IN
        CheckinStatus.NOTHING -> CheckinStatusResponse.NOTHING
    }

    /**
     * Unlike the other enum helpers, this uses else, so null and any constant added later both
     * come out as null instead of failing compilation.
     */
    private fun toExitSide(exitSideResponse: ExitSideResponse?) = when (exitSideResponse) {
        ExitSideResponse.LEFT -> ExitSide.LEFT
        ExitSideResponse.RIGHT -> ExitSide.RIGHT
        ExitSideResponse.UNKNOWN -> ExitSide.UNKNOWN
        else -> null
    }

    private fun toExitSideResponse(exitSide: ExitSide?) = when (exitSide) {
        ExitSide.LEFT -> ExitSideResponse.LEFT
        ExitSide.RIGHT -> ExitSideResponse.RIGHT
        ExitSide.UNKNOWN -> ExitSideResponse.UNKNOWN
        else -> null
    }

    /**
     * Fields are passed by position, so the argument order must follow the constructor's parameter
     * order. A swap between parameters of the same type would still compile.
     */
    private fun toServiceBookingInfo(
        serviceBookingInfoResponse: ServiceBookingInfoResponse?
    ) = serviceBookingInfoResponse?.let {
        ServiceBookingInfo(
            it.name,
            it.tripLegIndex,
            it.stationUic,
            it.serviceTypeIds,
            it.defaultAssistanceValue,
            it.canChangeAssistance,
            it.message
        )
    }

    private fun toServiceBookingInfoResponse(
        serviceBookingInfo: ServiceBookingInfo?
    ) = serviceBookingInfo?.let {
        ServiceBookingInfoResponse(
            it.name,
            it.tripLegIndex,
            it.stationUic,
            it.serviceTypeIds,
            it.defaultAssistanceValue,
            it.canChangeAssistance,
            it.message
        )
    }

    /**
     * A null type stays null, and each of the three constants maps to the one of the same name.
     */
    private fun toTripOriginDestinationType(
        tripOriginDestinationTypeResponse: TripOriginDestinationTypeResponse?
    ) = when (tripOriginDestinationTypeResponse) {
        null -> null
        TripOriginDestinationTypeResponse.STATION -> TripOriginDestinationType.STATION
        TripOriginDestinationTypeResponse.ADDRESS -> TripOriginDestinationType.ADDRESS
        TripOriginDestinationTypeResponse.POINT_OF_INTEREST -> TripOriginDestinationType.POINT_OF_INTEREST
    }

    private fun toTripOriginDestinationTypeResponse(
        tripOriginDestinationType: TripOriginDestinationType?
    ) = when (tripOriginDestinationType) {
        null -> null
        TripOriginDestinationType.STATION -> TripOriginDestinationTypeResponse.STATION
        TripOriginDestinationType.ADDRESS -> TripOriginDestinationTypeResponse.ADDRESS
        TripOriginDestinationType.POINT_OF_INTEREST -> TripOriginDestinationTypeResponse.POINT_OF_INTEREST
    }

    /**
     * Pattern letter Z writes the offset as +HHMM, for example +0100. Fractional seconds and any
     * region zone ID are dropped, and only the offset is kept.
     */
    private fun formatDateTime(date: ZonedDateTime?) =
        date?.format(DateTimeFormatter.ofPattern(DATE_TIME_FORMATTER))

    /**
     * A string that does not match the pattern makes ZonedDateTime.parse throw
     * DateTimeParseException. The parsed value carries only a fixed offset as its zone.
     */
    private fun parseDateTime(dateString: String?) = dateString?.let {
        ZonedDateTime.parse(
            it,
            DateTimeFormatter.ofPattern(DATE_TIME_FORMATTER)
        )
    }

    /**
     * Missing meeting point details and notes in the response become empty lists, so the domain
     * object gets lists even when the network sent none.
     */
    fun map(data: TripOriginDestinationResponse) = TripOriginDestination(
        data.name,
        data.longitude,
        data.latitude,
        data.city,
        data.countryCode,
        data.uicCode,
        toTripOriginDestinationType(data.type),
        parseDateTime(data.plannedDateTime),
        parseDateTime(data.actualDateTime),
        data.plannedTrack,
        data.actualTrack,
        toExitSide(data.exitSide),
        toCheckinStatus(data.checkinStatus),
        toServiceBookingInfo(data.travelAssistanceBookingInfo),
        toMeetingPoints(data.travelAssistanceMeetingPointDetails.orEmpty()),
        data.notes.orEmpty().map {
            // Each note is handed to the shared note mapper one at a time, keeping the order of
            // the source list.
            noteMapper.map(it)
        }
    )

    /**
     * Domain notes and meeting points are read without null fallbacks, unlike the
     * response-to-domain direction.
     */
    fun map(data: TripOriginDestination) = TripOriginDestinationResponse(
        data.name,
        data.longitude,
        data.latitude,
        data.city,
        data.countryCode,
        data.uicCode,
        toTripOriginDestinationTypeResponse(data.type),
        formatDateTime(data.plannedDateTime),
        formatDateTime(data.actualDateTime),
        data.plannedTrack,
        data.actualTrack,
        toExitSideResponse(data.exitSide),
        toCheckinStatusResponse(data.checkinStatus),
        toServiceBookingInfoResponse(data.travelAssistanceBookingInfo),
        toMeetingPointResponses(data.travelAssistanceMeetingPoints),
        data.notes.map {
            noteMapper.map(it)
        }
    )

    private companion object {
        // Formatting and parsing both rely on this one pattern, so a change here changes what is
        // sent and what is expected back.
        const val DATE_TIME_FORMATTER = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
