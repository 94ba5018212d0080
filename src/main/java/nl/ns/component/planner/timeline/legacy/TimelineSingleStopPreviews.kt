/*
 * Catalogue previews of TimelineSingleStop. Each hosts the stop in a fixed 24dp Box, so it appears
 * at a set size and position, and only the progress argument differs between them.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.timelinePreview

@Composable
@Catalogue_Preview
private fun singleStopPreviewFaint() {
    // The Box aligns its content to TopStart by default, but the child's align(Alignment.Center)
    // overrides that for the stop, so it sits centred in the 24dp square.
    Box(
        modifier = Modifier.size(24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A low progress of 0.1f, set against the default progress used in singleStopPreviewPlain.
        TimelineSingleStop(
            modifier = Modifier.timelinePreview()
                .align(
                    Alignment.Center,
                ),
            progress = 0.1f,
        )
    }
}

/**
 * Same 24dp box and centring as above, with the default progress for comparison.
 */
@Composable
@Catalogue_Preview
private fun singleStopPreviewPlain() {
    Box(
        modifier = Modifier.size(24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        TimelineSingleStop(
            modifier =
                Modifier.timelinePreview()
                    .align(
                        Alignment.Center,
                    ),
        )
    }
}
