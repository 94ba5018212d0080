/*
 * Fixed values for exercising the train-details bottom sheet: a clock pinned to a journey leg's
 * planned departure, a stop built from one shared departure/arrival entry, and an interaction that
 * ignores every callback.
 */
package nl.ns.feature.train.details.views.bottomsheet

import java.time.Clock
import nl.ns.feature.train.details.TrainDetailsInteraction
import nl.ns.lib.departures.domain.trainjourney.DepartureArrival
import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.core.travelplanner.domain.model.Crowdedness
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.lib.travelplanner.domain.model.TEST_JOURNEY_LEG_AMSTEL
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY

/**
 * Clock.fixed rejects null, so this clock needs TEST_JOURNEY_LEG_AMSTEL to have a planned
 * departure time.
 */
val TEST_CLOCK = Clock.fixed(
    TEST_JOURNEY_LEG_AMSTEL.departure?.plannedDateTime?.toInstant(),
    TEST_JOURNEY_LEG_AMSTEL.departure?.plannedDateTime?.zone,
)

val TEST_DEPARTURE_ARRIVAL = DepartureArrival(
    TEST_PRODUCT_INTERCITY,
    false,
    Crowdedness.MEDIUM,
)

/**
 * The same instance fills both the departure and arrival lists, so both sides show identical
 * product and crowdedness.
 */
val TEST_JOURNEY_STOP = JourneyStop().apply {
    departures = listOf(TEST_DEPARTURE_ARRIVAL)
    arrivals = listOf(TEST_DEPARTURE_ARRIVAL)
    destination = "Den Haag"
}

/**
 * Both callbacks do nothing, so tests that need to observe a leg selection or a crowding report
 * need their own implementation.
 */
val dummyInteraction = object : TrainDetailsInteraction {
    override fun onJourneyLegSelect(leg: JourneyLeg) {
        // No-op
    }

    override fun onReportCrowding(destinationUic: String) {
        // No-op
    }
}
