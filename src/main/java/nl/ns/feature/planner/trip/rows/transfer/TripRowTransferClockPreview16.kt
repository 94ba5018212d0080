/*
 * Places TripRowTransferPreview15, the walk followed by a train departure, inside ProvideClock for
 * rendering.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview16() {
    ProvideClock {
        TripRowTransferPreview15()
    }
}
