/*
 * Turns BTM departure-time responses into domain objects, parsing text timestamps with one shared
 * offset-aware formatter and resolving direction and route type with fallbacks. The list mapper
 * runs each response through the per-response mapper and then the domain-level
 * toDepartureTimesWithStop, joining the results into one flat list.
 */
package nl.ns.lib.departures.data.mapper.btm

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import nl.ns.lib.departures.data.model.btm.BtmDepartureTimeResponse
import nl.ns.lib.departures.data.model.btm.DepartureTimesForBtmStopResponse
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop

/**
 * Created once and shared by all parses; XXX accepts an offset such as +01:00 or Z for UTC, and
 * text in any other shape makes ZonedDateTime.parse throw DateTimeParseException.
 */
private val timestampFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

// Case-insensitive match on the entry name; unknown values fall back to OUTBOUND
private fun String.toBtmDepartureTimeDirection(): BtmDepartureTimeDirection =
    BtmDepartureTimeDirection.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: BtmDepartureTimeDirection.OUTBOUND

/**
 * Planned times are always parsed, actual times only when present; a missing routeType becomes
 * UNKNOWN, but a missing direction stays null instead of taking the OUTBOUND fallback.
 */
internal fun BtmDepartureTimeResponse.toBtmDepartureTime() =
    BtmDepartureTime(
        realtimeTripId = this.realtimeTripId,
        agency = this.agencyName,
        routeShortName = this.routeShortName,
        routeId = this.routeId,
        color = this.routeColor,
        url = this.routeUrl,
        direction = this.direction?.toBtmDepartureTimeDirection(),
        headsign = this.headsign,
        type = this.routeType?.let { BtmRouteType.fromCode(it) } ?: BtmRouteType.UNKNOWN,
        plannedDeparture = ZonedDateTime.parse(this.plannedDeparture, timestampFormatter),
        actualDeparture = this.actualDeparture?.let { ZonedDateTime.parse(it, timestampFormatter) },
        plannedArrival = ZonedDateTime.parse(this.plannedArrival, timestampFormatter),
        actualArrival = this.actualArrival?.let { ZonedDateTime.parse(it, timestampFormatter) },
    )

fun DepartureTimesForBtmStopResponse.toDepartureTimesForBtmStop(): DepartureTimesForBtmStop {
    return DepartureTimesForBtmStop(
        departureTimes = departureTimes.map { it.toBtmDepartureTime() },
        stop = stop?.toBtmStop(),
    )
}

/**
 * Responses are handled in order, so each response's results stay together in input order; an
 * empty input list gives an empty list.
 */
fun List<DepartureTimesForBtmStopResponse>.toDepartureTimesWithStop(): List<BtmDepartureTime> {
    val departureTimes: MutableList<BtmDepartureTime> = mutableListOf()
    forEach {
        departureTimes.addAll(it.toDepartureTimesForBtmStop().toDepartureTimesWithStop())
    }

    return departureTimes
}
