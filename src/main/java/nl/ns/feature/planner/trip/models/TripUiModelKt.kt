/*
 * Fixture values for tests and previews: a minimal trip and a TripUiModel with every optional
 * feature off.
 */
@file:JvmName("TripUiModelKt")

package nl.ns.feature.planner.trip.models

import nl.ns.lib.locations.TEST_STATION
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.core.travelplanner.domain.model.TEST_TRIP

/**
 * Copies TEST_TRIP but replaces its legs with a single copy of TEST_LEG holding one stop whose
 * passing flag is false, so code that reads stops sees exactly one.
 */
val TEST_TRIP_UI_MODEL_TEST_TRIP = TEST_TRIP.copy(
    legs = listOf(
        TEST_LEG.copy(
            stops = listOf(Stop(uicCode = "1", uicCdCode = "X1", passing = false))
        )
    )
)

/**
 * Both flags are false, the banner and notification preferences are null and the ticket button is
 * Unavailable; only the last train station is filled.
 */
val TEST_TRIP_UI_MODEL = TripUiModel(
    trip = TEST_TRIP_UI_MODEL_TEST_TRIP,
    showEhijr = false,
    floatingTicketButton = FloatingTicketButtonState.Unavailable,
    isTravelAssistanceEnabled = false,
    travelAssistanceHelpBanner = null,
    notificationPreferences = null,
    lastTrainStation = TEST_STATION,
    bffState = TripDetailsBffState.Unsupported
)
