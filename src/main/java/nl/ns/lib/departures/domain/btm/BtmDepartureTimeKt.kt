/*
 * Builds fixed sample departures and a clock-relative one as test data. The secondary sample is a
 * single departure with an empty secondary list. The main sample nests two copies of it that
 * differ only in planned departure. getTestBtmDepartureFromGivenClock copies the main sample and
 * shifts its times relative to the given clock. The JvmName annotation fixes the class name Java
 * callers see for these top-level members.
 */
@file:JvmName("BtmDepartureTimeKt")

package nl.ns.lib.departures.domain.btm

import java.time.Clock
import java.time.ZonedDateTime
import nl.ns.lib.departures.domain.trainjourney.LegacyDateTimeMapper

/**
 * Declared above TEST_BTM_DEPARTURE_TIME, which copies it; top-level properties in one file
 * initialize in textual order, so moving this below would break that copy.
 */
val TEST_BTM_DEPARTURE_TIME_SECONDARY =
    BtmDepartureTime(
        realtimeTripId = "QBUZZ:u077:2031",
        agency = "UOV",
        routeShortName = "77",
        routeId = "Some id",
        color = "Blue",
        url = "www.transit.example",
        direction = BtmDepartureTimeDirection.OUTBOUND,
        headsign = "Bilthoven NS via De Bilt",
        type = BtmRouteType.BUS,
        plannedDeparture = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        actualDeparture = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        plannedArrival = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        actualArrival = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        secondaryDepartureTimes = mutableListOf(),
        stop = TEST_BTM_STOP,
    )

/**
 * Its own times are all equal, so it has no delay, but the nested copies take planned departures
 * earlier than their unchanged actual departure, giving them a positive departureDelay and
 * hasDelay true.
 */
val TEST_BTM_DEPARTURE_TIME =
    BtmDepartureTime(
        realtimeTripId = "QBUZZ:u077:2031",
        agency = "UOV",
        routeShortName = "77",
        routeId = "Some id",
        color = "Blue",
        url = "www.transit.example",
        direction = BtmDepartureTimeDirection.OUTBOUND,
        headsign = "Bilthoven NS via De Bilt",
        type = BtmRouteType.BUS,
        plannedDeparture = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        actualDeparture = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        plannedArrival = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        actualArrival = ZonedDateTime.of(2025, 7, 29, 16, 13, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
        secondaryDepartureTimes =
            mutableListOf(
                TEST_BTM_DEPARTURE_TIME_SECONDARY.copy(
                    plannedDeparture = ZonedDateTime.of(2025, 7, 28, 13, 15, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
                ),
                TEST_BTM_DEPARTURE_TIME_SECONDARY.copy(
                    plannedDeparture = ZonedDateTime.of(2025, 7, 28, 13, 25, 0, 0, LegacyDateTimeMapper.DEFAULT_ZONE_ID),
                ),
            ),
        stop = TEST_BTM_STOP,
    )

fun getTestBtmDepartureFromGivenClock(
    clock: Clock,
    extraMinutesBeforeDeparture: Long = 0,
): BtmDepartureTime {
    // Every time below derives from this single reading, so their offsets stay consistent with
    // each other.
    val now = ZonedDateTime.now(clock)
    val plannedArrival = now.plusMinutes(25)
    val plannedDeparture = now.plusMinutes(5)
    // With the default 0, planned departure is now+5 and actual is now+7, so departureDelay is 2
    // minutes and getTimeTillDepartureInMinutes(now) returns 7; each extra minute adds to both.
    val actualDeparture = now.plusMinutes(7 + extraMinutesBeforeDeparture)
    // Actual arrival is set to planned arrival, so arrivalDelay is zero and only the departure
    // delay makes hasDelay true.
    return TEST_BTM_DEPARTURE_TIME.copy(
        plannedDeparture = plannedDeparture,
        actualDeparture = actualDeparture,
        plannedArrival = plannedArrival,
        actualArrival = plannedArrival,
        secondaryDepartureTimes =
            mutableListOf<BtmDepartureTime>().apply {
                // The secondaries override only actualDeparture and keep the sample's fixed
                // planned departure, so their delay depends on the clock's current time.
                add(
                    TEST_BTM_DEPARTURE_TIME_SECONDARY.copy(
                        actualDeparture = now.plusMinutes(15),
                    ),
                )
                add(
                    TEST_BTM_DEPARTURE_TIME_SECONDARY.copy(
                        actualDeparture = now.plusMinutes(25),
                    ),
                )
            },
    )
}
