/*
 * Pairs a text style with a color for drawing a title.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class TitleStyle(
    val fontStyle: TextStyle, val titleColor: Color
)
