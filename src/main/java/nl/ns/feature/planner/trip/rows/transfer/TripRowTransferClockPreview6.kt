/*
 * Renders TripRowTransferPreview5, the transfer onto a cancelled leg, wrapped in ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview6() {
    ProvideClock {
        TripRowTransferPreview5()
    }
}
