/*
 * Builds preview content that lays out bottom timeline nodes in a wrapping row with 8 dp gaps: one
 * per travel type with a rising fraction, then one extra fast-train node marked selected.
 */
package nl.ns.component.planner.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.tripdetails.domain.model.TravelType

// Preview content: a bottom node for every travel type, followed by a highlighted one
internal val timelineNodeBottomPreviewContent: @Composable () -> Unit = {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Fractions run from 1/n up to exactly 1; with four types they are 0.25, 0.5, 0.75 and 1.
        TravelType.entries.forEachIndexed { index, type ->
            TimelineNodeBottom(
                modifier = Modifier.withBottomSeparatorBackground(),
                type = type,
                fraction = (index + 1) * (1f / TravelType.entries.size)
            )
        }
        // The extra node is set to half fraction with selected set to true, so the selected look
        // appears in the preview.
        TimelineNodeBottom(
            modifier = Modifier.withBottomSeparatorBackground(),
            type = TravelType.TRAIN_FAST,
            fraction = 0.5f,
            selected = true
        )
    }
}
