/*
 * Renders TripLegsFirstPreview inside ProvideClock, which is called without an explicit clock
 * argument.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

internal object TripLegsFirstClockPreview {
    @Composable
    internal operator fun invoke() {
        ProvideClock {
            TripLegsFirstPreview()
        }
    }
}
