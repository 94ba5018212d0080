/*
 * Groups the fill, border and content colours for drawing a circle.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.ui.graphics.Color

data class CircleColors(
    val fill: Color,
    val border: Color,
    val content: Color,
)
