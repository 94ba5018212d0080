/*
 * Renders TripDetailsActionsContent with the first two leading flags set, the state its name calls
 * saved with notifications; every callback is empty.
 */
package nl.ns.feature.planner.trip.actions

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.tripDetailsCardPreview

@Composable
fun TripDetailsActionsSavedWithNotificationsPreview() {
    val modifier = Modifier.tripDetailsCardPreview()
    // Remembered so the scroll position survives recomposition of the preview.
    val scrollState = rememberScrollState()

    // Same as the first variant except the second boolean is true, so the pair of flags is true,
    // true, false.
    TripDetailsActionsContent(
        modifier,
        true,
        true,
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
