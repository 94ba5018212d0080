/*
 * Defines reusable composable lambdas that render BtmDepartureTimeItem with test data in three
 * variants: default, absolute time and highlighted. Each base lambda builds its departure from the
 * clock in localClock, and each WithFixedClock twin wraps it in ProvideClock pinned to
 * TEST_DEPARTURE_TIME, so the output does not depend on the current time.
 */
package nl.ns.component.btm.departures

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.common.compose.localClock
import nl.ns.lib.departures.domain.btm.getTestBtmDepartureFromGivenClock
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.nessie.theme.NesTokens

/**
 * Reads localClock.current at composition time, so the test departure is relative to whichever
 * clock the caller provides.
 */
internal val defaultItem: @Composable () -> Unit = {
    BtmDepartureTimeItem(
        departureTime = getTestBtmDepartureFromGivenClock(clock = localClock.current),
        modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault)
    )
}

/**
 * The fixed clock uses TEST_DEPARTURE_TIME's own zone, keeping rendered local times independent of
 * the device's time zone.
 */
internal val defaultItemWithFixedClock: @Composable () -> Unit = {
    ProvideClock(clock = Clock.fixed(TEST_DEPARTURE_TIME.toInstant(), TEST_DEPARTURE_TIME.zone), defaultItem)
}

internal val absoluteTimeItem: @Composable () -> Unit = {
    BtmDepartureTimeItem(
        departureTime = getTestBtmDepartureFromGivenClock(clock = localClock.current),
        modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault),
        showAbsoluteTime = true
    )
}

internal val absoluteTimeItemWithFixedClock: @Composable () -> Unit = {
    ProvideClock(clock = Clock.fixed(TEST_DEPARTURE_TIME.toInstant(), TEST_DEPARTURE_TIME.zone), absoluteTimeItem)
}

internal val highlightedItem: @Composable () -> Unit = {
    BtmDepartureTimeItem(
        departureTime = getTestBtmDepartureFromGivenClock(clock = localClock.current),
        modifier = Modifier.background(color = NesTokens.colors.contentBackgroundDefault),
        highlighted = true
    )
}

internal val highlightedItemWithFixedClock: @Composable () -> Unit = {
    ProvideClock(clock = Clock.fixed(TEST_DEPARTURE_TIME.toInstant(), TEST_DEPARTURE_TIME.zone), highlightedItem)
}
