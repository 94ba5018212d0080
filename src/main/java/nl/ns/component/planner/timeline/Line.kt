package nl.ns.component.planner.timeline

import androidx.compose.ui.geometry.Offset

/**
 * A Line is represented by two Offsets
 */
internal data class Line(val top: Offset, val bottom: Offset)
