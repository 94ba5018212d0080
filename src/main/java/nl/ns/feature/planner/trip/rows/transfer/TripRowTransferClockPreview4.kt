/*
 * Runs TripRowTransferPreview3, the first-row transfer with a right exit side, inside
 * ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview4() {
    ProvideClock {
        TripRowTransferPreview3()
    }
}
