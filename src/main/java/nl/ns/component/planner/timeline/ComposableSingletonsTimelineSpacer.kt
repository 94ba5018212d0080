/*
 * Builds preview content with one spacer per travel type in a wrapping row, followed by one spacer
 * marked done.
 */
package nl.ns.component.planner.timeline

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.lib.tripdetails.domain.model.TravelType

// Preview content: a spacer for every travel type, followed by one with activity
internal val timelineSpacerPreviewContent: @Composable () -> Unit = {
    FlowRow(modifier = Modifier.timelinePreview()) {
        // Progress runs from 1/n to 1, for example 0.5 and 1 with two types.
        TravelType.entries.forEachIndexed { index, type ->
            TimelineSpacer(
                progress = (index + 1) * (1f / TravelType.entries.size),
                isDone = false,
                type = type
            )
        }
        // Only this spacer sets isDone, at half progress.
        TimelineSpacer(
            progress = 0.5f,
            isDone = true,
            type = TravelType.TRAIN_FAST
        )
    }
}
