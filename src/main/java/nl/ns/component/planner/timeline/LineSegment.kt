/*
 * A value pair holding the top and bottom offsets of one vertical line.
 */
package nl.ns.component.planner.timeline

import androidx.compose.ui.geometry.Offset

internal data class LineSegment(val top: Offset, val bottom: Offset) {
    override fun toString(): String = "Line(top=$top, bottom=$bottom)"
}
