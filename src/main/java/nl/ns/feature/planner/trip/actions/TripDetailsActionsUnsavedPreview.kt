/*
 * Renders TripDetailsActionsContent with no flag set, the state its name calls unsaved, using the
 * card preview modifier and empty callbacks.
 */
package nl.ns.feature.planner.trip.actions

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.tripDetailsCardPreview

@Composable
fun TripDetailsActionsUnsavedPreview() {
    val modifier = Modifier.tripDetailsCardPreview()
    // Remembered so the scroll position survives recomposition of the preview.
    val scrollState = rememberScrollState()

    // All three booleans are false, giving the baseline state with every flag off. Callbacks
    // remain no-ops.
    TripDetailsActionsContent(
        modifier,
        false,
        false,
        false,
        {},
        {},
        {},
        {},
        {},
        {},
        false,
        scrollState
    )
}
