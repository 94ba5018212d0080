/*
 * Converts trip nodes between the network response model and the domain model in both directions,
 * with one private helper for each nested field type. toTripNode passes every response field
 * through its helper: enums are matched case by case, nullable booking info is copied field by
 * field, and date-time strings are parsed with the pattern yyyy-MM-dd'T'HH:mm:ssZ. That pattern's
 * Z means an offset such as +0100 with no colon, and ZonedDateTime.parse throws
 * DateTimeParseException on any string that does not match it. A missing meeting-point list
 * becomes an empty list, so the domain node never holds null there. toTripNodeResponse calls the
 * reverse helpers and formats dates with the same pattern, so no state is shared between the two
 * directions.
 */
package nl.ns.lib.mivatec.data.network.mapper

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.travelplanner.data.network.model.response.CheckinStatusResponse
import nl.ns.lib.travelplanner.data.network.model.response.ExitSideResponse
import nl.ns.lib.travelplanner.data.network.model.response.ServiceBookingInfoResponse
import nl.ns.lib.travelplanner.data.network.model.response.TravelAssistanceMeetingPointResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripNodeResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripNodeTypeResponse
import nl.ns.core.travelplanner.domain.model.CheckinStatus
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.ServiceBookingInfo
import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.core.travelplanner.domain.model.TripNodeType

/**
 * Maps [TravelAssistanceMeetingPointResponse] to [TravelAssistanceMeetingPoint]
 */
private fun mapMeetingPointsFromResponse(list: List<TravelAssistanceMeetingPointResponse>) = list.map { TravelAssistanceMeetingPoint(it.name, it.minutesBefore) }


/**
 * Maps [CheckinStatusResponse] to [CheckinStatus]
 */
private fun toCheckinStatus(checkinStatusResponse: CheckinStatusResponse?) = when (checkinStatusResponse) {
    // A null input returns null, so an absent status stays absent instead of becoming NOTHING.
    null -> null
    // This when has no else branch, so it must list null and every constant; adding a value to
    // CheckinStatusResponse stops compilation until a branch is added here.
    CheckinStatusResponse.CHECKIN -> CheckinStatus.CHECKIN
    CheckinStatusResponse.CHECKOUT -> CheckinStatus.CHECKOUT
    CheckinStatusResponse.OVERCHECK -> CheckinStatus.OVERCHECK
    CheckinStatusResponse.DETOUR -> CheckinStatus.DETOUR
    CheckinStatusResponse.REQUIRED_CHECK_OUT_IN -> CheckinStatus.REQUIRED_CHECK_OUT_IN
    CheckinStatusResponse.NOTHING -> CheckinStatus.NOTHING
}

/**
 * Maps [CheckinStatus] to [CheckinStatusResponse]
 */
private fun toCheckinStatusResponse(checkinStatus: CheckinStatus?) = when (checkinStatus) {
    // Mirrors toCheckinStatus branch for branch, so a status mapped there and back comes out as
    // the same constant, for example CHECKOUT to CHECKOUT.
    null -> null
    // This is exhaustive without else, so a new CheckinStatus constant must be given a matching
    // response constant here before the code compiles.
    CheckinStatus.CHECKIN -> CheckinStatusResponse.CHECKIN
    CheckinStatus.CHECKOUT -> CheckinStatusResponse.CHECKOUT
    CheckinStatus.OVERCHECK -> CheckinStatusResponse.OVERCHECK
    CheckinStatus.DETOUR -> CheckinStatusResponse.DETOUR
    CheckinStatus.REQUIRED_CHECK_OUT_IN -> CheckinStatusResponse.REQUIRED_CHECK_OUT_IN
    CheckinStatus.NOTHING -> CheckinStatusResponse.NOTHING
}


/**
 * Maps [ExitSideResponse] to [ExitSide]
 */
private fun toExitSide(exitSideResponse: ExitSideResponse?) = when (exitSideResponse) {
    // Each known side maps to the constant of the same name, for example ExitSideResponse.RIGHT to
    // ExitSide.RIGHT.
    ExitSideResponse.LEFT -> ExitSide.LEFT
    ExitSideResponse.RIGHT -> ExitSide.RIGHT
    // UNKNOWN is kept as a real value, so it stays distinct from null, which means the side was
    // absent.
    ExitSideResponse.UNKNOWN -> ExitSide.UNKNOWN
    else -> null
}

/**
 * Maps [ExitSide] to [ExitSideResponse]
 */
private fun toExitSideResponse(exitSide: ExitSide?) = when (exitSide) {
    // The reverse of toExitSide, with the same three constant pairs.
    ExitSide.LEFT -> ExitSideResponse.LEFT
    ExitSide.RIGHT -> ExitSideResponse.RIGHT
    // The else branch catches null, and it would also catch any constant added to ExitSide later,
    // turning it into null silently rather than causing a compile error.
    ExitSide.UNKNOWN -> ExitSideResponse.UNKNOWN
    else -> null
}


/**
 * Maps [ServiceBookingInfoResponse] to [ServiceBookingInfo]
 */
private fun toServiceBookingInfo(serviceBookingInfoResponse: ServiceBookingInfoResponse?) = serviceBookingInfoResponse?.let {
    // let runs only when the input is non-null, so null booking info maps to null; the seven
    // fields are passed one-to-one by name.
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
 * Maps [ServiceBookingInfo] to [ServiceBookingInfoResponse]
 */
private fun toServiceBookingInfoResponse(serviceBookingInfo: ServiceBookingInfo?) = serviceBookingInfo?.let {
    // Uses the same seven fields as toServiceBookingInfo, so a field added to either class has to
    // be added to both mappers or it is lost in one direction.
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
 * Maps [TravelAssistanceMeetingPoint] to [TravelAssistanceMeetingPointResponse]
 */
private fun mapMeetingPointsToResponse(list: List<TravelAssistanceMeetingPoint>) = list.map { TravelAssistanceMeetingPointResponse(it.name, it.minutesBefore) }


/**
 * Maps [TripNodeTypeResponse] to [TripNodeType]
 */
private fun toTripNodeType(nodeTypeResponse: TripNodeTypeResponse?) = when (nodeTypeResponse) {
    // Null stays null; without an else, every TripNodeTypeResponse constant needs its own branch.
    null -> null
    TripNodeTypeResponse.STATION -> TripNodeType.STATION
    TripNodeTypeResponse.ADDRESS -> TripNodeType.ADDRESS
    // POINT_OF_INTEREST is the last of the three node types, so this when covers all of them.
    TripNodeTypeResponse.POINT_OF_INTEREST -> TripNodeType.POINT_OF_INTEREST
}

/**
 * Maps [TripNodeType] to [TripNodeTypeResponse]
 */
private fun toTripNodeTypeResponse(nodeType: TripNodeType?) = when (nodeType) {
    // The reverse of toTripNodeType; STATION, ADDRESS and POINT_OF_INTEREST each map to the
    // response constant of the same name.
    null -> null
    TripNodeType.STATION -> TripNodeTypeResponse.STATION
    TripNodeType.ADDRESS -> TripNodeTypeResponse.ADDRESS
    TripNodeType.POINT_OF_INTEREST -> TripNodeTypeResponse.POINT_OF_INTEREST
}

/**
 * Format [ZonedDateTime] to [String]
 */
private fun formatDateTime(date: ZonedDateTime?) = date?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))

/**
 * Parse [String] to [ZonedDateTime]
 */
private fun parseDateTime(dateString: String?) = dateString?.let { ZonedDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")) }

/**
 * Maps from [TripNodeResponse] to [TripNode]
 */
internal fun TripNodeResponse.toTripNode() = TripNode(
    name = this.name,
    longitude = this.longitude,
    latitude = this.latitude,
    city = this.city,
    countryCode = this.countryCode,
    uicCode = this.uicCode,
    type = toTripNodeType(this.type),
    plannedDateTime = parseDateTime(this.plannedDateTime),
    actualDateTime = parseDateTime(this.actualDateTime),
    plannedTrack = this.plannedTrack,
    actualTrack = this.actualTrack,
    exitSide = toExitSide(this.exitSide),
    checkinStatus = toCheckinStatus(this.checkinStatus),
    travelAssistanceBookingInfo = toServiceBookingInfo(this.travelAssistanceBookingInfo),
    travelAssistanceMeetingPoints = mapMeetingPointsFromResponse(this.travelAssistanceMeetingPointDetails ?: emptyList())
)

/**
 * Maps from [TripNode] to [TripNodeResponse]
 */
internal fun TripNode.toTripNodeResponse() = TripNodeResponse(
    name = this.name,
    longitude = this.longitude,
    latitude = this.latitude,
    city = this.city,
    countryCode = this.countryCode,
    uicCode = this.uicCode,
    type = toTripNodeTypeResponse(this.type),
    plannedDateTime = formatDateTime(this.plannedDateTime),
    actualDateTime = formatDateTime(this.actualDateTime),
    plannedTrack = this.plannedTrack,
    actualTrack = this.actualTrack,
    exitSide = toExitSideResponse(this.exitSide),
    checkinStatus = toCheckinStatusResponse(this.checkinStatus),
    travelAssistanceBookingInfo = toServiceBookingInfoResponse(this.travelAssistanceBookingInfo),
    travelAssistanceMeetingPointDetails = mapMeetingPointsToResponse(this.travelAssistanceMeetingPoints)
)
