/*
 * Runs TripRowTransferPreview13, the transfer with travel-assistance notes on both legs, inside
 * ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview14() {
    ProvideClock {
        TripRowTransferPreview13()
    }
}
