/*
 * Holds two preview lambdas that render TimelineSingleStop for the test origin and the test
 * destination, which the two preview functions in TimelineSingleStop.kt invoke inside NesTheme.
 * Both helpers place the stop in the same fixed 24dp box.
 */
package nl.ns.component.planner.timeline.redesign

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.timelinePreview
import nl.ns.lib.tripdetails.domain.model.TEST_DESTINATION
import nl.ns.lib.tripdetails.domain.model.TEST_ORIGIN

internal val originPreviewContent: @Composable (() -> Unit) = { composeOriginStop() }

internal val destinationPreviewContent: @Composable (() -> Unit) = { composeDestinationStop() }

@Composable
private fun composeOriginStop() {
    // The child's align(Alignment.Center) overrides the box's TopStart alignment, so the marker
    // sits centred in the 24dp square.
    Box(Modifier.size(24.dp), contentAlignment = Alignment.TopStart) {
        TimelineSingleStop(
            Modifier.timelinePreview().align(Alignment.Center),
            TEST_ORIGIN
        )
    }
}

@Composable
private fun composeDestinationStop() {
    Box(Modifier.size(24.dp), contentAlignment = Alignment.TopStart) {
        TimelineSingleStop(
            Modifier.timelinePreview().align(Alignment.Center),
            TEST_DESTINATION
        )
    }
}
