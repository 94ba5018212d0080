/*
 * Runs the bike shared-modality row preview as the content of ProvideClock, adding nothing else.
 */
package nl.ns.feature.planner.trip.rows.sharedmodality

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

internal val SharedModalityBikeClockPreview: @Composable () -> Unit = {
  ProvideClock(content = SharedModalityBikeRowPreview)
}
