/*
 * The line styles a map line can take: solid, dashed with line and gap lengths, or dotted with a
 * gap.
 */
package nl.ns.lib.map.domain

/**
 * How a line is drawn; lengths are in dp.
 */
sealed interface LinePattern {
    data object Solid : LinePattern

    data class Dash(val lineLengthDp: Float, val gapDp: Float) : LinePattern

    data class Dot(val gapDp: Float) : LinePattern
}
