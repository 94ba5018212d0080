/*
 * Shared test fixture and derived flags for TravelRequest; @file:JvmName gives Java callers a
 * fixed TravelRequestKt class for these top-level members.
 */
@file:JvmName("TravelRequestKt")

package nl.ns.lib.mivatec.domain.model

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.UicCode

/**
 * Both ends are stations and no entire-journey modality is set, so isDoorToDoor is false and
 * isPublicTransport is true.
 */
val TEST_TRAVEL_REQUEST = TravelRequest(
    TEST_STATION.copy(
        names = Station.Names("Origin CS"),
        code = StationCode("ORG"),
        uicCode = UicCode(23),
        latitude = 1.23,
        longitude = 4.56
    ),
    TEST_STATION.copy(
        names = Station.Names("Destination CS"),
        code = StationCode("DEST"),
        uicCode = UicCode(6),
        latitude = 7.89,
        longitude = 10.11
    ),
    dateTime = ZonedDateTime.of(
        LocalDate.of(2020, 1, 14),
        LocalTime.of(10, 38),
        ZoneId.of("Europe/Amsterdam")
    ),
    firstMileModalityId = PlannableModality.Id("WALK"),
    lastMileModalityId = PlannableModality.Id("WALK"),
)

/**
 * && binds before ||, so this is true when either end is a non-station location, e.g. an address
 * origin with a station destination; the null check is needed because null is not a Station.
 */
val TravelRequest.isDoorToDoor: Boolean
    get() = origin !is Station && origin != null || destination !is Station && destination != null

/**
 * True whenever no entire-journey modality is chosen, whatever the first- and last-mile ids are.
 */
val TravelRequest.isPublicTransport: Boolean
    get() = entireJourneyModalityId == null
