/*
 * Renders TripLegsDirectPreview inside ProvideClock, so the one-hour direct leg is previewed under
 * that wrapper.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock

@Preview(showBackground = true)
@Composable
internal fun TripLegsClockPreview() =
    ProvideClock {
        TripLegsDirectPreview()
    }
