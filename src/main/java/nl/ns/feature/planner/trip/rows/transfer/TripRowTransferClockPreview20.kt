/*
 * Wraps TripRowTransferPreview19, the early walk before an assisted boarding, in ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview20() {
    ProvideClock {
        TripRowTransferPreview19()
    }
}
