/*
 * Builds one BtmDepartureTime for a bus departure, with fixed operator and destination fields,
 * times offset from the given clock, and two secondary departure entries.
 */
package nl.ns.lib.departures.domain.btm

import java.time.Clock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

public fun previewBtmDepartureTime(
  clock: Clock,
  extraMinutesBeforeDeparture: Long = 0,
): BtmDepartureTime {
  // Every time is derived from this one instant, so the values stay consistent with each other.
  // With the clock at 12:00 and no extra minutes, planned departure is 12:05, departure is 12:07,
  // and planned and actual arrival are 12:25.
  val zonedDateTimeMock = ZonedDateTime.now(clock)
  val nextDepartureTimeString = DateTimeFormatter.ofPattern(TIME_ZONE_OFFSET).format(zonedDateTimeMock.plusMinutes(FIRST_DEPARTURE_TIME))
  val plannedDepartureTimeString = DateTimeFormatter.ofPattern(TIME_ZONE_OFFSET).format(zonedDateTimeMock.plusMinutes(SECOND_DEPARTURE_TIME))
  // extraMinutesBeforeDeparture moves only the actual departure: 3 gives 12:10 against a planned
  // 12:05.
  val departureTimeString = DateTimeFormatter.ofPattern(TIME_ZONE_OFFSET).format(zonedDateTimeMock.plusMinutes(THIRD_DEPARTURE_TIME+extraMinutesBeforeDeparture))
  val departureTime =
    BtmDepartureTime(
      operatorId = "QBUZZ:u077:2031",
      operatorName = "UOV",
      trainCategory = "77",
      departureTransportType = "BUS",
      plannedDeparture = plannedDepartureTimeString,
      departure = departureTimeString,
      plannedArrival = nextDepartureTimeString,
      arrival = nextDepartureTimeString,
      destinationName = "Bilthoven NS via De Bilt",
      departureDirection = "outbound",
    )
  // The secondary entries take a ZonedDateTime, not a formatted string. They fall 15 and 25
  // minutes after the clock.
  val fakeInterchangeOne =
    BtmDepartureTime().apply {
      plannedDeparture = zonedDateTimeMock.plusMinutes(SECOND_DEPARTURE_TIME * 3)
    }
  val fakeInterchangeTwo =
    BtmDepartureTime().apply {
      plannedDeparture = zonedDateTimeMock.plusMinutes(FIRST_DEPARTURE_TIME)
    }
  departureTime.secondaryDepartureTimes = listOf(fakeInterchangeOne, fakeInterchangeTwo)
  return departureTime
}

/**
 * XXX writes the zone offset, such as +01:00, or Z for a zero offset.
 */
internal const val TIME_ZONE_OFFSET = "yyyy-MM-dd'T'HH:mm:ssXXX"
private const val FIRST_DEPARTURE_TIME = 25L
private const val SECOND_DEPARTURE_TIME = 5L
private const val THIRD_DEPARTURE_TIME = 7L
