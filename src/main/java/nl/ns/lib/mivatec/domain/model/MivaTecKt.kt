package nl.ns.lib.mivatec.domain.model

import java.time.Clock
import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.TEST_TRIP

val TEST_TRAVEL_ADVICE = MivaTec(
    listOf(TEST_TRIP),
    null,
    null,
    null,
)

/**
 * Removes trips that have already departed and keeps at most [limit] of the remaining trips.
 */
fun MivaTec.filterDepartedTrips(
    limit: Int = Int.MAX_VALUE,
    clock: Clock = Clock.systemDefaultZone(),
): MivaTec {
    // The time is read once, so all trips are compared against the same moment.
    val referenceTime = ZonedDateTime.now(clock)
    val trips = this.trips
        .filter { trip -> trip.departureDateTime?.isAfter(referenceTime) ?: false }
        .let { it.subList(0, minOf(it.size, limit)) }
    return this.copy(trips = trips)
}
