/*
 * Places TripRowTransferPreview7, the transfer with separate actualDateTime values, inside
 * ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview8() {
    ProvideClock {
        TripRowTransferPreview7()
    }
}
