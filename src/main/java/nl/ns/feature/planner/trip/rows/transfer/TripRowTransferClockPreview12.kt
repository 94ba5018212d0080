/*
 * Wraps TripRowTransferPreview11, the eight-minute transfer with two guidance messages, in
 * ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview12() {
    ProvideClock {
        TripRowTransferPreview11()
    }
}
