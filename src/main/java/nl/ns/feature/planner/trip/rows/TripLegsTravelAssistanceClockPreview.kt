/*
 * Runs the travel assistance trip legs preview lambda inside the ProvideClock composable.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

internal val TripLegsTravelAssistanceClockPreview: @Composable () -> Unit = {
    ProvideClock {
        TripLegsTravelAssistancePreview()
    }
}
