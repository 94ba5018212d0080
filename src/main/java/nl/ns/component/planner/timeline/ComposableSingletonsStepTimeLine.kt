package nl.ns.component.planner.timeline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Preview content: a half-filled step timeline without activity
internal val stepTimeLinePreviewContent: @Composable () -> Unit = {
    StepTimeLine(
        progress = 0.5f,
        highlighted = false,
        modifier = Modifier.previewModifier(),
        hasTopLine = true,
        hasBottomLine = true
    )
}
