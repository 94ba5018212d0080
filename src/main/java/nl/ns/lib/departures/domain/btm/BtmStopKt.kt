/*
 * Builds sample stops with a fixed code, coordinates and BUS_STATION type, formatting the given
 * times into the string form BtmStop parses; TEST_BTM_STOP is one such stop. The default
 * departure, 10:38, comes before the default arrival, 11:02.
 */
@file:JvmName("BtmStopKt")

package nl.ns.lib.departures.domain.btm

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

public val TEST_BTM_STOP: BtmStop = testBtmStop("Almere Stad, Parkwijk West")

public fun testBtmStop(
    name: String,
    stopType: BtmStopType = BtmStopType.IRRELEVANT,
    arrival: ZonedDateTime = ZonedDateTime.of(2020, 1, 14, 11, 2, 0, 0, ZoneId.of("CET")),
    departure: ZonedDateTime = ZonedDateTime.of(2020, 1, 14, 10, 38, 0, 0, ZoneId.of("CET")),
): BtmStop {
    // Must match the pattern in BtmStop.parseTime, or reading these times back would throw.
    val ptf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    return BtmStop(
        name = name,
        code = "NL:S:58650470",
        latitude = 52.373225944097380,
        longitude = 5.240965170962367,
        type = BtmPlaceType.BUS_STATION,
        plannedArrival = arrival.format(ptf),
        plannedDeparture = departure.format(ptf),
        stopType = stopType,
    )
}
