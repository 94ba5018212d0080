/*
 * Converts a planned trip's domain pieces into the serializable request types, starting from Leg
 * and descending into trip nodes, product, shared modality, notes, messages, stops and journey
 * detail links. Each extension copies fields one to one; the only transformations are enum lookups
 * through valueOf on the constant name and formatting of ZonedDateTime values as strings. Lists
 * are mapped element by element in order, and nullable domain values stay null in the request.
 * Because valueOf throws IllegalArgumentException for a name with no match, every domain enum
 * constant needs a request constant with exactly the same name.
 */
package nl.ns.lib.travelplanner.data.network.model.mapper

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.core.travelplanner.domain.model.JourneyDetailLink
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Link
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.ServiceBookingInfo
import nl.ns.core.travelplanner.domain.model.SharedModality
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.core.travelplanner.domain.model.TripStatus
import nl.ns.lib.travelplanner.data.network.model.request.CategoryRequest
import nl.ns.lib.travelplanner.data.network.model.request.CheckinStatusRequest
import nl.ns.lib.travelplanner.data.network.model.request.CrowdednessForecastRequest
import nl.ns.lib.travelplanner.data.network.model.request.ExitSideRequest
import nl.ns.lib.travelplanner.data.network.model.request.JourneyDetailLinkRequest
import nl.ns.lib.travelplanner.data.network.model.request.JourneyDetailTypeRequest
import nl.ns.lib.travelplanner.data.network.model.request.LegRequest
import nl.ns.lib.travelplanner.data.network.model.request.LinkRequest
import nl.ns.lib.travelplanner.data.network.model.request.MessageRequest
import nl.ns.lib.travelplanner.data.network.model.request.MessageTypeRequest
import nl.ns.lib.travelplanner.data.network.model.request.NoteRequest
import nl.ns.lib.travelplanner.data.network.model.request.ProductRequest
import nl.ns.lib.travelplanner.data.network.model.request.ProductTypeRequest
import nl.ns.lib.travelplanner.data.network.model.request.ServiceBookingInfoRequest
import nl.ns.lib.travelplanner.data.network.model.request.SharedModalityRequest
import nl.ns.lib.travelplanner.data.network.model.request.StopRequest
import nl.ns.lib.travelplanner.data.network.model.request.TravelAssistanceMeetingPointRequest
import nl.ns.lib.travelplanner.data.network.model.request.TravelTypeRequest
import nl.ns.lib.travelplanner.data.network.model.request.TripNodeRequest
import nl.ns.lib.travelplanner.data.network.model.request.TripNodeTypeRequest
import nl.ns.lib.travelplanner.data.network.model.request.TripStatusRequest

/**
 * Domain trip models to the request models sent back to the server. Enum constants map by name;
 * date times use the travel planner's wire pattern.
 */
private val DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

/**
 * Null stays null; otherwise seconds are always written and the trailing Z pattern gives the
 * offset without a colon, so one hour ahead of UTC becomes +0100 and UTC itself +0000.
 */
private fun ZonedDateTime?.toRequestModel(): String? = this?.format(DATE_TIME_FORMATTER)

/**
 * Visible outside the module, unlike the other mappers; it throws if TripStatusRequest lacks a
 * constant with the same name.
 */
fun TripStatus.toRequestModel(): TripStatusRequest = TripStatusRequest.valueOf(name)

/**
 * Origin and destination are required and always converted, while product and sharedModality stay
 * null when absent. travelType and crowdedness go through valueOf, and coordinates is passed
 * through unchanged.
 */
internal fun Leg.toRequestModel(): LegRequest = LegRequest(
    idx = idx,
    name = name,
    travelType = TravelTypeRequest.valueOf(travelType.name),
    direction = direction,
    cancelled = cancelled,
    changePossible = changePossible,
    alternativeTransport = alternativeTransport,
    journeyDetailRef = journeyDetailRef,
    origin = origin.toRequestModel(),
    destination = destination.toRequestModel(),
    product = product?.toRequestModel(),
    sharedModality = sharedModality?.toRequestModel(),
    notes = notes.map { it.toRequestModel() },
    messages = messages.map { it.toRequestModel() },
    coordinates = coordinates,
    stops = stops.map { it.toRequestModel() },
    crowdedness = CrowdednessForecastRequest.valueOf(crowdedness.name),
    punctuality = punctuality,
    crossPlatformTransfer = crossPlatformTransfer,
    journeyDetail = journeyDetail.map { it.toRequestModel() },
    reachable = reachable,
)

/**
 * type, exitSide and checkinStatus are looked up by name only when present; the domain list
 * travelAssistanceMeetingPoints fills the request's travelAssistanceMeetingPointDetails.
 */
internal fun TripNode.toRequestModel(): TripNodeRequest = TripNodeRequest(
    name = name,
    longitude = longitude,
    latitude = latitude,
    city = city,
    countryCode = countryCode,
    uicCode = uicCode,
    type = type?.let { TripNodeTypeRequest.valueOf(it.name) },
    plannedDateTime = plannedDateTime.toRequestModel(),
    actualDateTime = actualDateTime.toRequestModel(),
    plannedTrack = plannedTrack,
    actualTrack = actualTrack,
    exitSide = exitSide?.let { ExitSideRequest.valueOf(it.name) },
    checkinStatus = checkinStatus?.let { CheckinStatusRequest.valueOf(it.name) },
    travelAssistanceBookingInfo = travelAssistanceBookingInfo?.toRequestModel(),
    travelAssistanceMeetingPointDetails = travelAssistanceMeetingPoints.map {
        // Each meeting point contributes just its name and minutesBefore.
        TravelAssistanceMeetingPointRequest(name = it.name, minutesBefore = it.minutesBefore)
    },
)

/**
 * Booking info is copied field for field, with serviceTypeIds passed through as it is.
 */
private fun ServiceBookingInfo.toRequestModel() = ServiceBookingInfoRequest(
    name = name,
    tripLegIndex = tripLegIndex,
    stationUic = stationUic,
    serviceTypeIds = serviceTypeIds,
    defaultAssistanceValue = defaultAssistanceValue,
    canChangeAssistance = canChangeAssistance,
    message = message,
)

/**
 * notes keeps its grouping because each inner list is mapped separately: [[a, b], [c]] becomes two
 * request groups, holding two notes and one note.
 */
internal fun Product.toRequestModel(): ProductRequest = ProductRequest(
    number = number,
    categoryCode = categoryCode,
    shortCategoryName = shortCategoryName,
    longCategoryName = longCategoryName,
    operatorCode = operatorCode,
    operatorName = operatorName,
    displayName = displayName,
    operatorAdministrativeCode = operatorAdministrativeCode,
    type = ProductTypeRequest.valueOf(type.name),
    notes = notes.map { group -> group.map { it.toRequestModel() } },
)

/**
 * A plain field copy with no enum or date conversion.
 */
private fun SharedModality.toRequestModel() = SharedModalityRequest(
    provider = provider,
    name = name,
    availability = availability,
    welneTiaMapping = welneTiaMapping,
    planIcon = planIcon,
)

/**
 * category is looked up by name only when set, and link goes through Link.toRequestModel, so a
 * note without a link keeps a null link.
 */
private fun Note.toRequestModel() = NoteRequest(
    value = value,
    key = key,
    routeIdxFrom = routeIdxFrom,
    routeIdxTo = routeIdxTo,
    isPresentationRequired = isPresentationRequired,
    category = category?.let { CategoryRequest.valueOf(it.name) },
    link = link?.toRequestModel(),
)

private fun Link.toRequestModel() = LinkRequest(title = title, url = url)

/**
 * A message with no type keeps a null type in the request.
 */
private fun Message.toRequestModel() = MessageRequest(
    externalId = externalId,
    text = text,
    type = type?.let { MessageTypeRequest.valueOf(it.name) },
)

/**
 * All five date times go through the shared formatter separately, so a missing actual time stays
 * null rather than falling back to the planned one.
 */
internal fun Stop.toRequestModel(): StopRequest = StopRequest(
    uicCode = uicCode,
    uicCdCode = uicCdCode,
    name = name,
    latitude = latitude,
    longitude = longitude,
    routeIdx = routeIdx,
    plannedDepartureDateTime = plannedDepartureDateTime.toRequestModel(),
    actualDepartureDateTime = actualDepartureDateTime.toRequestModel(),
    plannedArrivalDateTime = plannedArrivalDateTime.toRequestModel(),
    actualArrivalDateTime = actualArrivalDateTime.toRequestModel(),
    actualPassingDateTime = actualPassingDateTime.toRequestModel(),
    actualDepartureTrack = actualDepartureTrack,
    actualArrivalTrack = actualArrivalTrack,
    passing = passing,
)

/**
 * Both fields are required: type by name lookup and link through Link.toRequestModel.
 */
private fun JourneyDetailLink.toRequestModel() = JourneyDetailLinkRequest(
    type = JourneyDetailTypeRequest.valueOf(type.name),
    link = link.toRequestModel(),
)
