/*
 * Renders TripLegsTransferAltPreview under a clock fixed at 12:58 UTC, so anything that reads the
 * provided clock gets the same instant on every render.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import nl.ns.component.common.compose.ProvideClock

@Suppress("FunctionNaming")
@Preview
@Composable
private fun TripLegsClockPreview() {
    // 12:58 UTC falls between the second leg's 12:50 departure and its 13:00 arrival in the
    // wrapped preview.
    ProvideClock(Clock.fixed(Instant.parse("2023-01-01T12:58:00.00Z"), ZoneOffset.UTC)) {
        TripLegsTransferAltPreview()
    }
}
