/*
 * Renders the two-leg preview inside ProvideClock, which is called without a clock argument.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

internal object TripLegsClockPreview2 {
    @Composable
    internal operator fun invoke() {
        ProvideClock {
            TripLegsTwoLegsPreview()
        }
    }
}
