/*
 * Sample train details content built on a one-stop journey, for previews and tests.
 */
package nl.ns.feature.train.details

import nl.ns.feature.train.details.views.bottomsheet.TEST_JOURNEY_STOP
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.virtualtrain.model.TEST_TRAIN_INFO

/**
 * The journey legs of the content are derived from this same journey, so the stop and the legs
 * always agree.
 */
private val TEST_TRAIN_DETAILS_JOURNEY = Journey(stops = listOf(TEST_JOURNEY_STOP), isAllowCrowdReporting = true)

/**
 * Sample content of the train details: one stop of an intercity, with its train info, where
 * crowding can be reported.
 */
val TEST_TRAIN_DETAILS_CONTENT = TrainDetailsViewState.Content(
    journey = TEST_TRAIN_DETAILS_JOURNEY,
    stop = TEST_JOURNEY_STOP,
    trainInfo = TEST_TRAIN_INFO,
    journeyLegs = TEST_TRAIN_DETAILS_JOURNEY.toJourneyLegs(),
    leg = null,
    crowdReportingState = CrowdReportingState.Available("8400530"),
)
