/*
 * Converts a trip origin or destination between the network response model and the domain model,
 * in both directions. Each public extension function rebuilds the whole object field by field and
 * hands enums, booking info, meeting points and timestamps to private helpers, each of which has a
 * mirror helper for the other direction. Nulls pass through every helper unchanged, except that
 * missing list fields become empty lists on the way in. Timestamps travel as strings in one fixed
 * pattern, so formatting and parsing must keep the same pattern.
 */
package nl.ns.lib.mivatec.data.network.mapper

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import nl.ns.core.travelplanner.data.network.model.response.CheckinStatusResponse
import nl.ns.core.travelplanner.data.network.model.response.ExitSideResponse
import nl.ns.core.travelplanner.data.network.model.response.NoteResponse
import nl.ns.core.travelplanner.data.network.model.response.ServiceBookingInfoResponse
import nl.ns.core.travelplanner.data.network.model.response.TravelAssistanceMeetingPointResponse
import nl.ns.core.travelplanner.data.network.model.response.TripOriginDestinationResponse
import nl.ns.core.travelplanner.data.network.model.response.TripOriginDestinationTypeResponse
import nl.ns.core.travelplanner.domain.model.CheckinStatus
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.core.travelplanner.domain.model.ServiceBookingInfo
import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.core.travelplanner.domain.model.TripOriginDestinationType

/**
 * Copies name and minutesBefore one to one, keeping the list order; an empty list gives an empty
 * list. The caller swaps a null response list for an empty one before calling.
 */
private fun toTravelAssistanceMeetingPoints(
    meetingPoints: List<TravelAssistanceMeetingPointResponse>
) = meetingPoints.map {
    TravelAssistanceMeetingPoint(
        name = it.name,
        minutesBefore = it.minutesBefore
    )
}

/**
 * There is no else branch, so this when must cover every response value; a constant added to
 * CheckinStatusResponse stops compilation until it is mapped here.
 */
private fun toCheckinStatus(checkinStatusResponse: CheckinStatusResponse?): CheckinStatus? = when (checkinStatusResponse) {
    CheckinStatusResponse.CHECKIN -> CheckinStatus.CHECKIN
    CheckinStatusResponse.CHECKOUT -> CheckinStatus.CHECKOUT
    CheckinStatusResponse.OVERCHECK -> CheckinStatus.OVERCHECK
    CheckinStatusResponse.DETOUR -> CheckinStatus.DETOUR
    CheckinStatusResponse.REQUIRED_CHECK_OUT_IN -> CheckinStatus.REQUIRED_CHECK_OUT_IN
    CheckinStatusResponse.NOTHING -> CheckinStatus.NOTHING
    null -> null
}

/**
 * Mirrors toCheckinStatus, so a value that goes out and back keeps its value, and null stays null.
 */
private fun toCheckinStatusResponse(checkinStatus: CheckinStatus?): CheckinStatusResponse? = when (checkinStatus) {
    CheckinStatus.CHECKIN -> CheckinStatusResponse.CHECKIN
    CheckinStatus.CHECKOUT -> CheckinStatusResponse.CHECKOUT
    CheckinStatus.OVERCHECK -> CheckinStatusResponse.OVERCHECK
    CheckinStatus.DETOUR -> CheckinStatusResponse.DETOUR
    CheckinStatus.REQUIRED_CHECK_OUT_IN -> CheckinStatusResponse.REQUIRED_CHECK_OUT_IN
    CheckinStatus.NOTHING -> CheckinStatusResponse.NOTHING
    null -> null
}

/**
 * Unlike the check-in mapping, this uses an else branch, so a value not listed here maps to null
 * instead of failing to compile.
 */
private fun toExitSide(exitSideResponse: ExitSideResponse?): ExitSide? = when (exitSideResponse) {
    ExitSideResponse.LEFT -> ExitSide.LEFT
    ExitSideResponse.RIGHT -> ExitSide.RIGHT
    ExitSideResponse.UNKNOWN -> ExitSide.UNKNOWN
    else -> null
}

/**
 * Mirrors toExitSide: LEFT, RIGHT and UNKNOWN map across by name, and everything else, including
 * null, becomes null.
 */
private fun toExitSideResponse(exitSide: ExitSide?): ExitSideResponse? = when (exitSide) {
    ExitSide.LEFT -> ExitSideResponse.LEFT
    ExitSide.RIGHT -> ExitSideResponse.RIGHT
    ExitSide.UNKNOWN -> ExitSideResponse.UNKNOWN
    else -> null
}

/**
 * A null response gives null. Otherwise all seven fields are copied across unchanged, with no
 * validation of tripLegIndex or stationUic.
 */
private fun toServiceBookingInfo(serviceBookingInfoResponse: ServiceBookingInfoResponse?) =
    serviceBookingInfoResponse?.let {
        ServiceBookingInfo(
            name = it.name,
            tripLegIndex = it.tripLegIndex,
            stationUic = it.stationUic,
            serviceTypeIds = it.serviceTypeIds,
            defaultAssistanceValue = it.defaultAssistanceValue,
            canChangeAssistance = it.canChangeAssistance,
            message = it.message
        )
    }

/**
 * Mirrors toServiceBookingInfo field for field, so a round trip gives back equal field values.
 */
private fun toServiceBookingInfoResponse(serviceBookingInfo: ServiceBookingInfo?) =
    serviceBookingInfo?.let {
        ServiceBookingInfoResponse(
            name = it.name,
            tripLegIndex = it.tripLegIndex,
            stationUic = it.stationUic,
            serviceTypeIds = it.serviceTypeIds,
            defaultAssistanceValue = it.defaultAssistanceValue,
            canChangeAssistance = it.canChangeAssistance,
            message = it.message
        )
    }

/**
 * Always returns a list and never null, even when the domain list is empty.
 */
private fun toTravelAssistanceMeetingPointResponses(meetingPoints: List<TravelAssistanceMeetingPoint>) =
    meetingPoints.map {
        TravelAssistanceMeetingPointResponse(
            name = it.name,
            minutesBefore = it.minutesBefore
        )
    }

/**
 * All three constants and null are listed, so this mapping must be updated whenever either type
 * gains a value.
 */
private fun toTripOriginDestinationType(tripOriginDestinationTypeResponse: TripOriginDestinationTypeResponse?): TripOriginDestinationType? =
    when (tripOriginDestinationTypeResponse) {
        TripOriginDestinationTypeResponse.STATION -> TripOriginDestinationType.STATION
        TripOriginDestinationTypeResponse.ADDRESS -> TripOriginDestinationType.ADDRESS
        TripOriginDestinationTypeResponse.POINT_OF_INTEREST -> TripOriginDestinationType.POINT_OF_INTEREST
        null -> null
    }

private fun toTripOriginDestinationTypeResponse(tripOriginDestinationType: TripOriginDestinationType?): TripOriginDestinationTypeResponse? =
    when (tripOriginDestinationType) {
        TripOriginDestinationType.STATION -> TripOriginDestinationTypeResponse.STATION
        TripOriginDestinationType.ADDRESS -> TripOriginDestinationTypeResponse.ADDRESS
        TripOriginDestinationType.POINT_OF_INTEREST -> TripOriginDestinationTypeResponse.POINT_OF_INTEREST
        null -> null
    }

/**
 * Only the offset and whole seconds are written. Fractions of a second are dropped, and an offset
 * of one hour appears as +0100. A region zone is lost, so after parseDateTime the value comes back
 * with a fixed offset zone.
 */
private fun formatDateTime(date: ZonedDateTime?): String? =
    date?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))

/**
 * Only a null string gives null. A string that does not fit the pattern, such as one with an
 * offset written as +01:00, makes ZonedDateTime.parse throw instead of returning null.
 */
private fun parseDateTime(dateString: String?): ZonedDateTime? =
    dateString?.let {
        ZonedDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
    }

/**
 * Builds the domain object from a response. A malformed plannedDateTime or actualDateTime makes
 * the whole conversion throw. Missing meeting point or note lists become empty lists, so the
 * domain object always gets non-null lists.
 */
fun TripOriginDestinationResponse.toTripOriginDestination() =
    TripOriginDestination(
        name = this.name,
        longitude = this.longitude,
        latitude = this.latitude,
        city = this.city,
        countryCode = this.countryCode,
        uicCode = this.uicCode,
        type = toTripOriginDestinationType(type),
        plannedDateTime = parseDateTime(this.plannedDateTime),
        actualDateTime = parseDateTime(this.actualDateTime),
        plannedTrack = this.plannedTrack,
        actualTrack = this.actualTrack,
        exitSide = toExitSide(this.exitSide),
        checkinStatus = toCheckinStatus(this.checkinStatus),
        travelAssistanceBookingInfo = toServiceBookingInfo(this.travelAssistanceBookingInfo),
        travelAssistanceMeetingPoints = toTravelAssistanceMeetingPoints(this.travelAssistanceMeetingPointDetails ?: emptyList()),
        notes = (this.notes ?: emptyList<NoteResponse>()).map { it.toNote() }
    )

/**
 * Reverse of toTripOriginDestination. The meeting point and note lists are always sent as lists,
 * so a response that arrived with null lists goes back out with empty ones.
 */
fun TripOriginDestination.toTripOriginDestinationResponse(): TripOriginDestinationResponse =
    TripOriginDestinationResponse(
        name = this.name,
        longitude = this.longitude,
        latitude = this.latitude,
        city = this.city,
        countryCode = this.countryCode,
        uicCode = this.uicCode,
        type = toTripOriginDestinationTypeResponse(type),
        plannedDateTime = formatDateTime(this.plannedDateTime),
        actualDateTime = formatDateTime(this.actualDateTime),
        plannedTrack = this.plannedTrack,
        actualTrack = this.actualTrack,
        exitSide = toExitSideResponse(this.exitSide),
        checkinStatus = toCheckinStatusResponse(this.checkinStatus),
        travelAssistanceBookingInfo = toServiceBookingInfoResponse(this.travelAssistanceBookingInfo),
        travelAssistanceMeetingPointDetails = toTravelAssistanceMeetingPointResponses(this.travelAssistanceMeetingPoints),
        notes = notes.map { note: Note -> note.toNoteResponse() }
    )
