/*
 * Runs the travel-assistance-free accessible trip legs preview lambda inside the ProvideClock
 * composable.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

internal val TripLegsAccessibleClockPreview: @Composable () -> Unit = {
    ProvideClock {
        TripLegsAccessiblePreview()
    }
}
