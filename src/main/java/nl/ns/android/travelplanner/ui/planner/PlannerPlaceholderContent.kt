package nl.ns.android.travelplanner.ui.planner

import androidx.compose.runtime.Composable

// Intentionally renders nothing
@Composable
internal fun PlannerPlaceholderContent() {
}
