/*
 * Renders BtmRouteDepartureInfoRow with fixed sample inputs that differ only in the delayed flag.
 * Clock-wrapped variants hand ProvideClock a fixed clock set a few minutes before
 * TEST_DEPARTURE_TIME, so the row composes under a known instant. Each wrapper builds its clock
 * first and then calls a plain renderer inside ProvideClock.
 */
package nl.ns.feature.btm.route.component.list

import androidx.compose.runtime.Composable
import java.time.Clock
import java.time.Duration as JavaDuration
import kotlin.time.toKotlinDuration
import nl.ns.component.common.compose.ProvideClock
import nl.ns.feature.btm.route.interaction.dummyBtmRouteInteraction
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME

@Composable
private fun renderDepartureRowTrue() {
    // delayed = true is the only input that differs from renderDepartureRowFalse.
    BtmRouteDepartureInfoRow(
        departureNumber = "77",
        direction = "Bilthoven NS via De Bilt",
        delayed = true,
        crowdForecastDotVisible = false,
        offsetTimeUntilDeparture = JavaDuration.ofMinutes(2).toKotlinDuration(),
        departure = TEST_DEPARTURE_TIME,
        interaction = dummyBtmRouteInteraction,
        onClick = {},
    )
}

@Composable
private fun renderDepartureRowFalse() {
    BtmRouteDepartureInfoRow(
        departureNumber = "77",
        direction = "Bilthoven NS via De Bilt",
        delayed = false,
        crowdForecastDotVisible = false,
        offsetTimeUntilDeparture = JavaDuration.ofMinutes(2).toKotlinDuration(),
        departure = TEST_DEPARTURE_TIME,
        interaction = dummyBtmRouteInteraction,
        onClick = {},
    )
}

@Composable
private fun renderClockWrappedTrue() {
    // Pins the clock 4 minutes before TEST_DEPARTURE_TIME in the departure's own zone; a 12:10
    // departure would give a fixed instant of 12:06.
    val fixedClock = Clock.fixed(TEST_DEPARTURE_TIME.minusMinutes(4).toInstant(), TEST_DEPARTURE_TIME.zone)
    ProvideClock(fixedClock) { renderDepartureRowTrue() }
}

@Composable
private fun renderClockWrappedFalse() {
    // Uses the same 4-minute offset as renderClockWrappedTrue, so the two differ only by the
    // delayed flag.
    val fixedClock = Clock.fixed(TEST_DEPARTURE_TIME.minusMinutes(4).toInstant(), TEST_DEPARTURE_TIME.zone)
    ProvideClock(fixedClock) { renderDepartureRowFalse() }
}

/**
 * Its inputs match renderDepartureRowFalse.
 */
@Composable
private fun renderUndelayedRow() {
    BtmRouteDepartureInfoRow(
        departureNumber = "77",
        direction = "Bilthoven NS via De Bilt",
        delayed = false,
        crowdForecastDotVisible = false,
        offsetTimeUntilDeparture = JavaDuration.ofMinutes(2).toKotlinDuration(),
        departure = TEST_DEPARTURE_TIME,
        interaction = dummyBtmRouteInteraction,
        onClick = {},
    )
}

@Composable
private fun renderClockSixWrapped() {
    // Six minutes rather than four; the 2-minute offsetTimeUntilDeparture is unchanged, so only
    // the clock's distance to departure differs from renderClockWrappedFalse.
    val fixedClock = Clock.fixed(TEST_DEPARTURE_TIME.minusMinutes(6).toInstant(), TEST_DEPARTURE_TIME.zone)
    ProvideClock(fixedClock) { renderUndelayedRow() }
}
