/*
 * Composable samples of PlanHeader in four states: empty, stop to station, identical origin and
 * destination with an error, and address to point of interest via a station. Each sample has a
 * twin that wraps it in a Surface of the brandPrimaryAlt color to show it on that background. All
 * samples share one interaction whose callbacks do nothing, so taps in them have no effect.
 */
package nl.ns.component.planner.form

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_ADDRESS
import nl.ns.lib.locations.TEST_POI
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.TEST_STOP
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.nessie.components.form.NesFromToLocation
import nl.ns.nessie.theme.NesTokens

/**
 * No locations set, and errorMessage is left to PlanHeader's default.
 */
@Composable
fun defaultPlanHeaderPreview() {
    PlanHeader(
        modifier = Modifier.padding(8.dp),
        from = null,
        to = null,
        via = null,
        interaction = dummyInteraction,
    )
}

@Composable
fun defaultSurfacePreview() {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        defaultPlanHeaderPreview()
    }
}

/**
 * A stop as origin and a station as destination.
 */
@Composable
fun stopsPlanHeaderPreview() {
    PlanHeader(
        modifier = Modifier.padding(8.dp),
        from = TEST_STOP,
        to = TEST_STATION,
        via = null,
        interaction = dummyInteraction,
    )
}

@Composable
fun stopsSurfacePreview() {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        stopsPlanHeaderPreview()
    }
}

/**
 * Same station at both ends, passing the same text that locationErrorMessage yields for this case.
 */
@Composable
fun errorPlanHeaderPreview() {
    PlanHeader(
        modifier = Modifier.padding(8.dp),
        from = TEST_STATION,
        to = TEST_STATION,
        via = null,
        errorMessage = ResString.ResId(R.string.travel_planner_form_error_identical_origin_destination),
        interaction = dummyInteraction,
    )
}

@Composable
fun errorSurfacePreview() {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        errorPlanHeaderPreview()
    }
}

/**
 * Copies the test fixtures with readable names so each location type renders with realistic text.
 */
@Composable
fun addressPlanHeaderPreview() {
    PlanHeader(
        modifier = Modifier.padding(8.dp),
        from = TEST_ADDRESS.copy(city = "Sampleton", street = "Example Lane", houseNumber = "1"),
        to = TEST_POI.copy(name = "Diergaarde Blijdorp", description = "Blijdorplaan, Rotterdam"),
        via = TEST_STATION.copy(names = Station.Names("Rotterdam Centraal")),
        interaction = dummyInteraction,
    )
}

@Composable
fun addressSurfacePreview() {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        addressPlanHeaderPreview()
    }
}

/**
 * Stateless no-op object covering PlanHeaderInteraction and the date, options and feature tip
 * callbacks it inherits.
 */
private val dummyInteraction: PlanHeaderInteraction =
    object : PlanHeaderInteraction {
        override fun onLocationClick(location: NesFromToLocation) {}

        override fun onSwitchFromTo() {}

        override fun onRemoveVia() {}

        override fun onDateClick() {}

        override fun onOptionsClick() {}

        override fun onFeatureTipDismissed(tip: FeatureTip) {}
    }
