package nl.ns.lib.departures.domain.trainjourney

import java.time.ZoneId
import java.time.ZonedDateTime

import nl.ns.lib.travelplanner.domain.model.Crowdedness
import nl.ns.lib.travelplanner.domain.model.TEST_PRODUCT

/**
 * Fixture with equal planned and actual times and zero delay.
 */
val TEST_DEPARTURE_ARRIVAL = DepartureArrival(
    TEST_PRODUCT,
    false,
    Crowdedness.MEDIUM,
    listOf("8610"),
    Location(),
    Location(),
    ZonedDateTime.of(2025, 8, 20, 10, 0, 0, 0, ZoneId.of("Europe/Amsterdam")),
    ZonedDateTime.of(2025, 8, 20, 10, 0, 0, 0, ZoneId.of("Europe/Amsterdam")),
    CrowdClassification.BUSY,
    90.0,
    "3",
    "3",
    0L,
)
