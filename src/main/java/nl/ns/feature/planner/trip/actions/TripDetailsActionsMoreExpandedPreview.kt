/*
 * Renders TripDetailsActionsContent for a preview with the card preview modifier, a remembered
 * scroll state, six empty callbacks and fixed flags, so it needs no view model.
 */
package nl.ns.feature.planner.trip.actions

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.tripDetailsCardPreview

@Composable
fun TripDetailsActionsMoreExpandedPreview() {
    val modifier = Modifier.tripDetailsCardPreview()
    // Remembered so the scroll position survives recomposition of the preview.
    val scrollState = rememberScrollState()

    // Only the third boolean is true. The last boolean stays false in every variant, as here.
    TripDetailsActionsContent(
        modifier,
        false,
        false,
        true,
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
