/*
 * Turns simple station descriptions into JourneyLeg values for tests, taking the leg's name from
 * the origin and its arrival node from the destination. Planned times come from the clock at build
 * time, so they shift with when the test runs.
 */
package nl.ns.lib.travelplanner.domain.model.fakes

import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlin.time.toJavaDuration
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.lib.travelplanner.domain.model.ModificationType

/**
 * A stop of a fake journey leg: its name, whether the train has passed it, and what changed there.
 */
data class FakeJourneyTrainLegStation(
    val name: String,
    val passed: Boolean,
    val modifications: Set<ModificationType>,
)

/**
 * The defaults give an unpassed, unchanged stop named "Station".
 */
fun fakeJourneyTrainLegStation(
    nameString: String = "Station",
    passed: Boolean = false,
    modifications: Set<ModificationType> = emptySet(),
) = FakeJourneyTrainLegStation(nameString, passed, modifications)

/**
 * A leg that departs from [originStation] and arrives at [destinationStation], with the given
 * delays. A passed station lies an hour before now, any other an hour after now. The leg is
 * cancelled when it is itself, or when both of its stations are.
 */
fun fakeJourneyLeg(
    originStation: FakeJourneyTrainLegStation = fakeJourneyTrainLegStation(),
    destinationStation: FakeJourneyTrainLegStation = fakeJourneyTrainLegStation(),
    arrivalDelay: Duration = Duration.ZERO,
    departureDelay: Duration = Duration.ZERO,
    modifications: Set<ModificationType> = emptySet(),
): JourneyLeg = JourneyLeg(
    name = originStation.name,
    uicCode = null,
    stopType = JourneyLeg.StopType.UNKNOWN,
    arrival = destinationStation.node(arrivalDelay),
    departure = originStation.node(departureDelay),
    isCancelled = ModificationType.Cancelled in modifications ||
        (ModificationType.Cancelled in originStation.modifications && ModificationType.Cancelled in destinationStation.modifications),
)

private fun FakeJourneyTrainLegStation.node(delay: Duration): JourneyLeg.Node {
    /**
     * Each call reads the clock itself, so the two nodes of one leg differ slightly even when both
     * stations share the same passed state.
     */
    val planned = ZonedDateTime.now().plusHours(if (passed) -1 else 1)
    /**
     * A zero delay still yields an actual time when ActualTimeChanged is set; a 90 second delay
     * gives actual = planned + 90 s and delayInMinutes 1, since inWholeMinutes truncates.
     */
    val timeChanged = delay != Duration.ZERO || ModificationType.ActualTimeChanged in modifications
    return JourneyLeg.Node(
        plannedDateTime = planned,
        actualDateTime = if (timeChanged) planned.plus(delay.toJavaDuration()) else null,
        delayInMinutes = delay.inWholeMinutes,
    )
}
