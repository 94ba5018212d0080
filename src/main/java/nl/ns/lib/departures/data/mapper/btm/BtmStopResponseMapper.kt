/*
 * Converts a BTM stop from the network response model into the domain BtmStop, copying plain
 * fields as they are and translating each nested response enum through a private name-for-name
 * mapper. Absent enum fields stay null, while a missing route-name list becomes an empty list, so
 * users of BtmStop never get a null list.
 */
package nl.ns.lib.departures.data.mapper.btm

import nl.ns.lib.departures.data.model.btm.BtmPlaceTypeResponse
import nl.ns.lib.departures.data.model.btm.BtmStopResponse
import nl.ns.lib.departures.data.model.btm.BtmStopStatusResponse
import nl.ns.lib.departures.data.model.btm.BtmStopTypeResponse
import nl.ns.lib.departures.domain.btm.BtmPlaceType
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.departures.domain.btm.BtmStopStatus
import nl.ns.lib.departures.domain.btm.BtmStopType

/**
 * Used by the departure-times mapper for the optional stop of each response; coordinates, planned
 * and actual times and the accessibility flags pass through unchanged, with no parsing or checking
 * here.
 */
internal fun BtmStopResponse.toBtmStop(): BtmStop =
    BtmStop(
        code = stopCode,
        name = stopName,
        latitude = lat,
        longitude = lng,
        type = type?.toBtmPlaceType(),
        plannedDeparture = plannedDeparture,
        plannedArrival = plannedArrival,
        actualDeparture = actualDeparture,
        actualArrival = actualArrival,
        status = status?.toBtmStopStatus(),
        routeShortNames = routeShortNames ?: emptyList(),
        wheelchairBoarding = wheelchairBoarding,
        visuallyAccessible = visuallyAccessible,
        disabledAccessible = disabledAccessible,
        stopType = stopType?.toBtmStopType(),
    )

/**
 * The when has no else branch, so a constant added to the response enum stops compilation until a
 * domain mapping is added here.
 */
private fun BtmPlaceTypeResponse.toBtmPlaceType(): BtmPlaceType =
    when (this) {
        BtmPlaceTypeResponse.FERRY_PORT -> BtmPlaceType.FERRY_PORT
        BtmPlaceTypeResponse.BUS_STATION -> BtmPlaceType.BUS_STATION
        BtmPlaceTypeResponse.METRO_STATION -> BtmPlaceType.METRO_STATION
        BtmPlaceTypeResponse.ONSTREET_BUS -> BtmPlaceType.ONSTREET_BUS
        BtmPlaceTypeResponse.ONSTREET_TRAM -> BtmPlaceType.ONSTREET_TRAM
        BtmPlaceTypeResponse.RAIL_STATION -> BtmPlaceType.RAIL_STATION
        BtmPlaceTypeResponse.TRAM_STATION -> BtmPlaceType.TRAM_STATION
        BtmPlaceTypeResponse.COMBI_TRAM_BUS -> BtmPlaceType.COMBI_TRAM_BUS
        BtmPlaceTypeResponse.COMBI_METRO_TRAM -> BtmPlaceType.COMBI_METRO_TRAM
        BtmPlaceTypeResponse.OTHER -> BtmPlaceType.OTHER
    }

/**
 * Same name-for-name mapping for the status; CANCEL and UNKNOWN carry over as ordinary values and
 * are not turned into null.
 */
private fun BtmStopStatusResponse.toBtmStopStatus(): BtmStopStatus =
    when (this) {
        BtmStopStatusResponse.ARRIVED -> BtmStopStatus.ARRIVED
        BtmStopStatusResponse.PASSED -> BtmStopStatus.PASSED
        BtmStopStatusResponse.DRIVING -> BtmStopStatus.DRIVING
        BtmStopStatusResponse.PLANNED -> BtmStopStatus.PLANNED
        BtmStopStatusResponse.UNKNOWN -> BtmStopStatus.UNKNOWN
        BtmStopStatusResponse.CANCEL -> BtmStopStatus.CANCEL
    }

/**
 * Also exhaustive, so both stop-type enums have to keep the same four constants in step.
 */
private fun BtmStopTypeResponse.toBtmStopType(): BtmStopType =
    when (this) {
        BtmStopTypeResponse.BOARD -> BtmStopType.BOARD
        BtmStopTypeResponse.ALIGHT -> BtmStopType.ALIGHT
        BtmStopTypeResponse.INTERMEDIATE -> BtmStopType.INTERMEDIATE
        BtmStopTypeResponse.IRRELEVANT -> BtmStopType.IRRELEVANT
    }
