/*
 * Builds preview content that lays out top timeline nodes in a wrapping row with 8 dp gaps: one
 * unselected node per travel type, then two fast-train nodes on the top separator background.
 */
package nl.ns.component.planner.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.tripdetails.domain.model.TravelType

// Preview content: a top node for every travel type, followed by two fast-train nodes
internal val timelineNodeTopPreviewContent: @Composable () -> Unit = {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Fraction is index/n, so it starts at 0 and never reaches 1; with four types it is 0,
        // 0.25, 0.5 and 0.75.
        TravelType.entries.forEachIndexed { index, type ->
            TimelineNodeTop(
                modifier = Modifier.timelinePreview(),
                type = type,
                fraction = index * (1f / TravelType.entries.size),
                selected = false
            )
        }
        // A full fraction of 1 covers the value that the loop never reaches.
        TimelineNodeTop(
            modifier = Modifier.withTopSeparatorBackground(),
            type = TravelType.TRAIN_FAST,
            fraction = 1f,
            selected = false
        )
        // Half fraction with selected set to true shows the selected state.
        TimelineNodeTop(
            modifier = Modifier.withTopSeparatorBackground(),
            type = TravelType.TRAIN_FAST,
            fraction = 0.5f,
            selected = true
        )
    }
}
