/*
 * Renders TripRowTransferPreview1, the plain one-hour transfer, wrapped in ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview2() {
    ProvideClock {
        TripRowTransferPreview1()
    }
}
