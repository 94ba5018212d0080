/*
 * Converts stops between the network response and domain models, copying each field as it is and
 * translating the five date-time fields between strings and ZonedDateTime. Parsing and formatting
 * share one pattern, with seconds and an offset written like +0100 with no colon. A value
 * formatted here therefore parses back to the same instant.
 */
package nl.ns.lib.mivatec.data.network.mapper

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.travelplanner.data.network.model.response.StopResponse
import nl.ns.core.travelplanner.domain.model.Stop

/**
 * Fractions of a second are not in the pattern and are dropped. The zone is written only as its
 * offset, so a region zone comes back as a fixed offset.
 */
private fun ZonedDateTime?.formatDateTime(): String? =
    this?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))


/**
 * A null string gives null, but a non-null string that does not match the pattern makes
 * ZonedDateTime.parse throw a DateTimeParseException, which ends the whole toStop call.
 */
private fun String?.parseDateTime(): ZonedDateTime? =
    this?.let { ZonedDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")) }

/**
 * Each of the five timestamps is parsed on its own, so any of them may be null.
 */
fun StopResponse.toStop(): Stop = Stop(
    uicCode = uicCode,
    uicCdCode = uicCdCode,
    name = name,
    latitude = latitude,
    longitude = longitude,
    routeIdx = routeIdx,
    plannedDepartureDateTime = plannedDepartureDateTime.parseDateTime(),
    actualDepartureDateTime = actualDepartureDateTime.parseDateTime(),
    plannedArrivalDateTime = plannedArrivalDateTime.parseDateTime(),
    actualArrivalDateTime = actualArrivalDateTime.parseDateTime(),
    actualPassingDateTime = actualPassingDateTime.parseDateTime(),
    actualDepartureTrack = actualDepartureTrack,
    actualArrivalTrack = actualArrivalTrack,
    passing = passing
)

fun Stop.toStopResponse(): StopResponse = StopResponse(
    uicCode = uicCode,
    uicCdCode = uicCdCode,
    name = name,
    latitude = latitude,
    longitude = longitude,
    routeIdx = routeIdx,
    plannedDepartureDateTime = plannedDepartureDateTime.formatDateTime(),
    actualDepartureDateTime = actualDepartureDateTime.formatDateTime(),
    plannedArrivalDateTime = plannedArrivalDateTime.formatDateTime(),
    actualArrivalDateTime = actualArrivalDateTime.formatDateTime(),
    actualPassingDateTime = actualPassingDateTime.formatDateTime(),
    actualDepartureTrack = actualDepartureTrack,
    actualArrivalTrack = actualArrivalTrack,
    passing = passing
)
