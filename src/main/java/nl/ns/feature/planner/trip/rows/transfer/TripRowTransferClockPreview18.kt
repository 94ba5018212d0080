/*
 * Renders TripRowTransferPreview17, the walk-then-train transfer between cancelled legs, inside
 * ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview18() {
    ProvideClock {
        TripRowTransferPreview17()
    }
}
