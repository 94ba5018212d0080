/*
 * Registers a Dutch-locale design preview that renders the exit-right arrival row body inside
 * ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.arrival

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock

@Preview(locale = "nl")
@Composable
private fun TripRowArrivalExitRightClockPreview() {
    ProvideClock {
        TripRowArrivalExitRightPreview()
    }
}
