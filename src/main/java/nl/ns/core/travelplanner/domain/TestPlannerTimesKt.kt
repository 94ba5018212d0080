/*
 * Fixed sample times for planner data: a departure on a set day in the CET zone, and a leg
 * duration of 24 minutes.
 */
@file:JvmName("TestPlannerTimesKt")

package nl.ns.core.travelplanner.domain

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Fixed instant so sample data does not depend on the clock.
 */
val TEST_DEPARTURE_TIME: ZonedDateTime = ZonedDateTime.of(
    LocalDate.of(2020, 1, 14),
    LocalTime.of(10, 38, 0, 0),
    ZoneId.of("CET")
)

/**
 * Pairs with TEST_DEPARTURE_TIME: 10:38 plus 24 minutes gives an arrival at 11:02.
 */
val TEST_LEG_TRAVEL_TIME: Duration = Duration.ofMinutes(24)
