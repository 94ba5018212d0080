/*
 * Renders TripLegsNotePreview inside ProvideClock, so the single leg with a generic note is
 * previewed under that wrapper.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock

@Preview(showBackground = true)
@Composable
internal fun TripLegsClockNotePreview() =
    ProvideClock {
        TripLegsNotePreview()
    }
