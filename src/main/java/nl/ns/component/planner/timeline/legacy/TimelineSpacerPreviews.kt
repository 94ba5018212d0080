/*
 * Catalogue previews of TimelineSpacer that cross isHighlighted (default or false) with progress
 * (default, 0.5f or 1f). This gives all six combinations, each as a separate single-call function.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.planner.timeline.timelinePreview

@Composable
@Catalogue_Preview
private fun spacerPreviewHalfAlt() {
    // Non-highlighted counterpart of spacerPreviewPlain, with progress left at its default.
    TimelineSpacer(modifier = Modifier.timelinePreview(), isHighlighted = false)
}

@Composable
@Catalogue_Preview
private fun spacerPreviewHalf() {
    TimelineSpacer(modifier = Modifier.timelinePreview(), progress = 0.5f)
}

@Composable
@Catalogue_Preview
private fun spacerPreviewFullAlt() {
    TimelineSpacer(modifier = Modifier.timelinePreview(), isHighlighted = false, progress = 1f)
}

@Composable
@Catalogue_Preview
private fun spacerPreviewFull() {
    TimelineSpacer(modifier = Modifier.timelinePreview(), progress = 1f)
}

@Composable
@Catalogue_Preview
private fun spacerPreviewHalfBare() {
    TimelineSpacer(modifier = Modifier.timelinePreview(), isHighlighted = false, progress = 0.5f)
}

@Composable
@Catalogue_Preview
private fun spacerPreviewPlain() {
    // Both arguments are left at their defaults, as the baseline for the other five combinations.
    TimelineSpacer(modifier = Modifier.timelinePreview())
}
