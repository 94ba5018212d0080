/*
 * Pins the clock to fixed UTC instants, so previews that depend on the current time render
 * identically on every run.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME

internal object TripLegsFixedClockPreview {
    @Composable
    internal operator fun invoke() {
        // Fixed thirty minutes after TEST_DEPARTURE_TIME, so the timed walk preview renders with
        // the clock half an hour past the test departure.
        val clock = Clock.fixed(TEST_DEPARTURE_TIME.plusMinutes(30).toInstant(), ZoneOffset.UTC)
        ProvideClock(clock) {
            TripLegsWalkTimedPreview()
        }
    }
}

/**
 * A composable lambda value rather than an object; it wraps the intercity preview in a clock fixed
 * at a parsed UTC instant.
 */
internal val TripLegsIntercityFixedClockPreview: @Composable () -> Unit = {
    ProvideClock(
        clock = Clock.fixed(
            Instant.parse("2023-01-01T12:45:00.00Z"), ZoneOffset.UTC
        )
    ) { TripLegsIntercityPreview() }
}
