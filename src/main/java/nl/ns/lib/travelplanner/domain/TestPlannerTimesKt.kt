/*
 * Fixed test times: a CET departure and two leg durations, with each arrival computed once as
 * departure plus duration and exposed through read-only getters.
 */
@file:JvmName("TestPlannerTimesKt")

package nl.ns.lib.travelplanner.domain

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

private val departureTime = ZonedDateTime.of(
    LocalDate.of(2020, 1, 14),
    LocalTime.of(10, 38, 0, 0),
    ZoneId.of("CET")
)

private val legTravelTime = Duration.ofMinutes(24)
/**
 * For example, 10:38 plus 24 minutes gives 11:02, and the five-minute variant below gives 10:43.
 */
private val arrivalTime = departureTime + legTravelTime
private val legTravelTimeShort = Duration.ofMinutes(5)
private val arrivalTimeShort = departureTime + legTravelTimeShort

val TEST_DEPARTURE_TIME
    get() = departureTime
val TEST_LEG_TRAVEL_TIME
    get() = legTravelTime
val TEST_LEG_TRAVEL_TIME_SHORT
    get() = legTravelTimeShort
val TEST_ARRIVAL_TIME
    get() = arrivalTime
val TEST_ARRIVAL_TIME_SHORT
    get() = arrivalTimeShort
