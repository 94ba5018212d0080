/*
 * Sample endpoints of a leg with only planned data, so their delay is zero and their track is the
 * planned one.
 */
package nl.ns.core.travelplanner.domain.model

import java.time.Duration

import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME

val TEST_LEG_ORIGIN = TripOriginDestination(
    name = "Ons Dorp",
    type = TripOriginDestinationType.STATION,
    plannedDateTime = TEST_DEPARTURE_TIME,
    plannedTrack = "3"
)

/**
 * Planned 60 minutes after TEST_LEG_ORIGIN.
 */
val TEST_LEG_DESTINATION = TripOriginDestination(
    name = "Flavor Town",
    type = TripOriginDestinationType.STATION,
    plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(60L)),
    plannedTrack = "12",
    exitSide = ExitSide.RIGHT
)
