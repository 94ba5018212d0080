/*
 * Renders TripDetailsActionsContent in the state this preview's name calls saved, with the card
 * preview modifier, six empty callbacks and fixed flags.
 */
package nl.ns.feature.planner.trip.actions

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.tripDetailsCardPreview

@Composable
fun TripDetailsActionsSavedPreview() {
    val modifier = Modifier.tripDetailsCardPreview()
    // Remembered so the scroll position survives recomposition of the preview.
    val scrollState = rememberScrollState()

    // Differs from the other three variants only in the three booleans after the modifier: here
    // true, false, false. Callbacks are no-ops, so taps do nothing.
    TripDetailsActionsContent(
        modifier,
        true,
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
