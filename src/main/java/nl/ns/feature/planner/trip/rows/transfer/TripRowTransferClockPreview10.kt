/*
 * Renders TripRowTransferPreview9 inside ProvideClock, reusing that preview's legs and rows
 * unchanged.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@NsPreviews
@Composable
private fun TripRowTransferClockPreview10() {
    ProvideClock {
        TripRowTransferPreview9()
    }
}
