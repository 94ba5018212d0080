/*
 * Defines the margin used to decide whether a leg has been passed, plus fixed journey-leg
 * fixtures. Every named leg is a copy of TEST_JOURNEY_LEG, so any field it does not override, such
 * as uicCode, isCancelled or an unset arrival or departure, comes from that base. Times are built
 * from TEST_DEPARTURE_TIME with withHour and withMinute, which keep its date and zone.
 */
@file:JvmName("JourneyLegKt")

package nl.ns.lib.travelplanner.domain.model

import java.time.Duration
import nl.ns.core.travelplanner.domain.model.Crowdedness
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME

/**
 * hasBeenPassed subtracts this from the current time before comparing: at 10:07 the cutoff is
 * 10:02, so a node at 10:00 counts as passed but one at 10:03 does not.
 */
internal val IS_LEG_PASSED_MARGIN = Duration.ofMinutes(5)

/**
 * Departure is planned 60 minutes after arrival; with no actualDateTime, each node's dateTime
 * falls back to the planned time.
 */
internal val TEST_JOURNEY_LEG = JourneyLeg(
    name = "Ons Dorp",
    uicCode = null,
    stopType = JourneyLeg.StopType.UNKNOWN,
    arrival = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME,
        actualDateTime = null,
        delayInMinutes = 0,
        crowdedness = Crowdedness.MEDIUM,
        punctuality = 95
    ),
    departure = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(60)),
        actualDateTime = null,
        delayInMinutes = 0,
        crowdedness = Crowdedness.MEDIUM,
        punctuality = 95
    ),
    isCancelled = false,
)

/**
 * Only departure is replaced, so the arrival at TEST_DEPARTURE_TIME is inherited from the base.
 */
internal val TEST_JOURNEY_LEG_AMSTERDAM = TEST_JOURNEY_LEG.copy(
    name = "Amsterdam Centraal",
    departure = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.withHour(10).withMinute(0),
        actualDateTime = null,
        delayInMinutes = 0,
        crowdedness = Crowdedness.MEDIUM,
        punctuality = 95
    )
)

/**
 * These nodes omit crowdedness and punctuality, which therefore default to null.
 */
internal val TEST_JOURNEY_LEG_AMSTEL = TEST_JOURNEY_LEG.copy(
    name = "Amsterdam Amstel",
    arrival = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.withHour(10).withMinute(23),
        actualDateTime = null,
        delayInMinutes = 0,
    ),
    departure = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.withHour(10).withMinute(25),
        actualDateTime = null,
        delayInMinutes = 0,
    ),
)

/**
 * Keeps the base departure, one hour after TEST_DEPARTURE_TIME.
 */
internal val TEST_JOURNEY_LEG_UTRECHT = TEST_JOURNEY_LEG.copy(
    name = "Utrecht Centraal",
    arrival = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.withHour(11).withMinute(2),
        actualDateTime = null,
        delayInMinutes = 0,
        crowdedness = Crowdedness.MEDIUM,
        punctuality = 95
    ),
)

internal val TEST_JOURNEY_LEG_ARNHEM = TEST_JOURNEY_LEG.copy(
    name = "Arnhem Centraal",
    arrival = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.withHour(11).withMinute(32),
        actualDateTime = null,
        delayInMinutes = 0,
    ),
)

internal val TEST_JOURNEY_LEG_NIJMEGEN = TEST_JOURNEY_LEG.copy(
    name = "Nijmegen",
    arrival = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.withHour(11).withMinute(45),
        actualDateTime = null,
        delayInMinutes = 0,
    ),
)

internal val TEST_JOURNEY_LEG_SITTARD = TEST_JOURNEY_LEG.copy(
    name = "Sittard",
    arrival = JourneyLeg.Node(
        plannedDateTime = TEST_DEPARTURE_TIME.withHour(11).withMinute(59),
        actualDateTime = null,
        delayInMinutes = 0,
    ),
)

internal val TEST_DEPARTURE_BASE = JourneyLeg.Node(
    plannedDateTime = TEST_DEPARTURE_TIME.withHour(11).withMinute(5),
    actualDateTime = null,
    delayInMinutes = 0,
    crowdedness = Crowdedness.MEDIUM,
)

/**
 * Ordered by the times each leg sets; only Arnhem and Sittard get an explicit stopType, while the
 * rest keep UNKNOWN from the base.
 */
internal val TEST_JOURNEY_LEGS = listOf(
    TEST_JOURNEY_LEG_AMSTERDAM,
    TEST_JOURNEY_LEG_AMSTEL,
    TEST_JOURNEY_LEG_UTRECHT,
    TEST_JOURNEY_LEG_ARNHEM.copy(stopType = JourneyLeg.StopType.DEPARTURE),
    TEST_JOURNEY_LEG_NIJMEGEN,
    TEST_JOURNEY_LEG_SITTARD.copy(stopType = JourneyLeg.StopType.ARRIVAL),
)
