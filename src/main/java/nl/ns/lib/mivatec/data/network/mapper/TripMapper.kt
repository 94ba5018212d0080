/*
 * Converts trips in both directions between the domain model and the network response model.
 * Nested parts such as legs, fares, links, messages and list items go to extension mappers defined
 * elsewhere, while the status, type and crowdedness enums are mapped one to one by the private
 * functions below. Going from response to domain turns nullable collections into empty lists, and
 * both directions turn a missing crowd forecast into UNKNOWN.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.CrowdednessForecastResponse
import nl.ns.lib.travelplanner.data.network.model.response.NsiLinkResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripStatusResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.toLabelListItem
import nl.ns.lib.travelplanner.data.network.model.response.toModalityListItems
import nl.ns.lib.travelplanner.data.network.model.response.toModalityListItemsResponse
import nl.ns.lib.travelplanner.data.network.model.response.toTripStickers
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.SourceCtxRecon
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripStatus
import nl.ns.core.travelplanner.domain.model.TripType

/**
 * Builds the response field by field. The domain ctxRecon wrapper is unwrapped to its raw value,
 * the nsiLink string is wrapped in an NsiLinkResponse, and stickers become labelListItems. Each
 * nullable nested object is mapped only when present, so a null productFare stays null instead of
 * reaching its mapper.
 */
fun Trip.toTripResponse(): TripResponse = TripResponse(
    ctxRecon = ctxRecon.value,
    plannedDurationInMinutes = plannedDurationInMinutes,
    actualDurationInMinutes = actualDurationInMinutes,
    transfers = transfers,
    status = status.toTripStatusResponse(),
    legs = legs.map { it.toLegResponse() },
    crowdForecast = crowdForecast.toCrowdForecastResponse(),
    punctuality = punctuality,
    optimal = optimal,
    fares = fares.map { it.toTripSalesFareResponse() },
    productFare = productFare?.toTripProductFareResponse(),
    fareOptions = fareOptions?.toFareOptionsResponse(),
    nsiLink = nsiLink?.let { NsiLinkResponse(url = it) },
    type = type?.toTripTypeResponse(),
    shareUrl = shareUrl?.toLinkResponse(),
    travelAssistanceInfo = travelAssistanceInfo?.toTravelAssistanceInfoResponse(),
    routeId = routeId,
    primaryMessage = primaryMessage?.toPrimaryMessageResponse(),
    modalityListItems = modalityListItems.toModalityListItemsResponse(),
    labelListItems = stickers.toLabelListItem(),
)

/**
 * Reverses toTripResponse. The raw ctxRecon is always wrapped in CtxRecon, but sourceCtxRecon is
 * wrapped only when it is non-null. An NsiLinkResponse keeps only its url. Nullable lists fall
 * back to empty through orEmpty, so a response with fares = null yields a Trip with an empty fares
 * list rather than null.
 */
fun TripResponse.toTrip(): Trip = Trip(
    ctxRecon = CtxRecon(value = ctxRecon),
    sourceCtxRecon = sourceCtxRecon?.let { SourceCtxRecon(value = it) },
    plannedDurationInMinutes = plannedDurationInMinutes,
    actualDurationInMinutes = actualDurationInMinutes,
    transfers = transfers,
    status = status.toTripStatus(),
    legs = legs.map { it.toLeg() },
    crowdForecast = crowdForecast.toCrowdForecast(),
    punctuality = punctuality,
    optimal = optimal,
    fares = fares?.map { it.toTripSalesFare() }.orEmpty(),
    productFare = productFare?.toTripProductFare(),
    fareOptions = fareOptions?.toFareOptions(),
    nsiLink = nsiLink?.url,
    type = type?.toTripType(),
    shareUrl = shareUrl?.toLink(),
    travelAssistanceInfo = travelAssistanceInfo?.toTravelAssistanceInfo(),
    routeId = routeId,
    primaryMessage = primaryMessage?.toPrimaryMessage(),
    modalityListItems = modalityListItems?.toModalityListItems().orEmpty(),
    stickers = labelListItems?.toTripStickers().orEmpty(),
)

/**
 * Maps each status to the response constant with the same name. This when is an expression with no
 * else branch, so a new TripStatus value will not compile until it gets its own branch here.
 */
private fun TripStatus.toTripStatusResponse(): TripStatusResponse =
    when (this) {
        TripStatus.CANCELLED -> {
            TripStatusResponse.CANCELLED
        }
        TripStatus.CHANGE_NOT_POSSIBLE -> {
            TripStatusResponse.CHANGE_NOT_POSSIBLE
        }
        TripStatus.ALTERNATIVE_TRANSPORT -> {
            TripStatusResponse.ALTERNATIVE_TRANSPORT
        }
        TripStatus.DISRUPTION -> {
            TripStatusResponse.DISRUPTION
        }
        TripStatus.MAINTENANCE -> {
            TripStatusResponse.MAINTENANCE
        }
        TripStatus.UNCERTAIN -> {
            TripStatusResponse.UNCERTAIN
        }
        TripStatus.REPLACEMENT -> {
            TripStatusResponse.REPLACEMENT
        }
        TripStatus.ADDITIONAL -> {
            TripStatusResponse.ADDITIONAL
        }
        TripStatus.SPECIAL -> {
            TripStatusResponse.SPECIAL
        }
        TripStatus.NORMAL -> {
            TripStatusResponse.NORMAL
        }
    }

/**
 * Inverse of toTripStatusResponse. Keep the two functions in step so that a status mapped out and
 * back comes out unchanged, for example DISRUPTION to DISRUPTION to DISRUPTION.
 */
private fun TripStatusResponse.toTripStatus(): TripStatus =
    when (this) {
        TripStatusResponse.CANCELLED -> {
            TripStatus.CANCELLED
        }
        TripStatusResponse.CHANGE_NOT_POSSIBLE -> {
            TripStatus.CHANGE_NOT_POSSIBLE
        }
        TripStatusResponse.ALTERNATIVE_TRANSPORT -> {
            TripStatus.ALTERNATIVE_TRANSPORT
        }
        TripStatusResponse.DISRUPTION -> {
            TripStatus.DISRUPTION
        }
        TripStatusResponse.MAINTENANCE -> {
            TripStatus.MAINTENANCE
        }
        TripStatusResponse.UNCERTAIN -> {
            TripStatus.UNCERTAIN
        }
        TripStatusResponse.REPLACEMENT -> {
            TripStatus.REPLACEMENT
        }
        TripStatusResponse.ADDITIONAL -> {
            TripStatus.ADDITIONAL
        }
        TripStatusResponse.SPECIAL -> {
            TripStatus.SPECIAL
        }
        TripStatusResponse.NORMAL -> {
            TripStatus.NORMAL
        }
    }

/**
 * Maps each trip type to the response constant with the same name. As with the status mapping, the
 * exhaustive when forces a branch for every TripType value.
 */
private fun TripType.toTripTypeResponse(): TripTypeResponse =
    when (this) {
        TripType.NS -> {
            TripTypeResponse.NS
        }
        TripType.NS_ACCESSIBLE -> {
            TripTypeResponse.NS_ACCESSIBLE
        }
        TripType.NEGENTWEE -> {
            TripTypeResponse.NEGENTWEE
        }
        TripType.GOOGLE -> {
            TripTypeResponse.GOOGLE
        }
        TripType.PAS -> {
            TripTypeResponse.PAS
        }
    }

/**
 * Inverse of toTripTypeResponse. Edit it together with that function so the two directions stay
 * symmetric.
 */
private fun TripTypeResponse.toTripType(): TripType =
    when (this) {
        TripTypeResponse.NS -> {
            TripType.NS
        }
        TripTypeResponse.NS_ACCESSIBLE -> {
            TripType.NS_ACCESSIBLE
        }
        TripTypeResponse.NEGENTWEE -> {
            TripType.NEGENTWEE
        }
        TripTypeResponse.GOOGLE -> {
            TripType.GOOGLE
        }
        TripTypeResponse.PAS -> {
            TripType.PAS
        }
    }

/**
 * The receiver is nullable, so a Trip without a forecast still yields a non-null response value.
 */
private fun CrowdednessForecast?.toCrowdForecastResponse(): CrowdednessForecastResponse =
    when (this) {
        CrowdednessForecast.LOW -> {
            CrowdednessForecastResponse.LOW
        }
        CrowdednessForecast.MEDIUM -> {
            CrowdednessForecastResponse.MEDIUM
        }
        CrowdednessForecast.HIGH -> {
            CrowdednessForecastResponse.HIGH
        }
        CrowdednessForecast.UNKNOWN -> {
            CrowdednessForecastResponse.UNKNOWN
        }
        // A missing forecast is sent as UNKNOWN. After this mapping it can no longer be told apart
        // from an explicit UNKNOWN.
        null -> {
            CrowdednessForecastResponse.UNKNOWN
        }
    }

/**
 * Mirrors toCrowdForecastResponse, so the domain Trip always receives a non-null forecast even
 * when the response omits it.
 */
private fun CrowdednessForecastResponse?.toCrowdForecast(): CrowdednessForecast =
    when (this) {
        CrowdednessForecastResponse.LOW -> {
            CrowdednessForecast.LOW
        }
        CrowdednessForecastResponse.MEDIUM -> {
            CrowdednessForecast.MEDIUM
        }
        CrowdednessForecastResponse.HIGH -> {
            CrowdednessForecast.HIGH
        }
        CrowdednessForecastResponse.UNKNOWN -> {
            CrowdednessForecast.UNKNOWN
        }
        // A response with crowdForecast = null maps to UNKNOWN. Mapping that back with
        // toCrowdForecastResponse gives UNKNOWN, not null.
        null -> {
            CrowdednessForecast.UNKNOWN
        }
    }
