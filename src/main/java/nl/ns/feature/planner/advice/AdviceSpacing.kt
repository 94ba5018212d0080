/*
 * Fixed dp values used as the start and vertical paddings of these rows.
 */
package nl.ns.feature.planner.advice

import androidx.compose.ui.unit.dp

/**
 * Paddings of the text-with-arrow rows of the advice list.
 */
internal object AdviceSpacing {
    val textStartPadding = 16.dp
    val iconStartPadding = 6.dp
    val verticalPadding = 8.dp
}
