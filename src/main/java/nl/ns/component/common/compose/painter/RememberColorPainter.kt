package nl.ns.component.common.compose.painter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

/**
 * Remember a [ColorPainter] with the given [color].
 *
 * @param color the color to use for the painter.
 * @return [ColorPainter] with the given [color].
 */
@Composable
fun rememberColorPainter(color: Color) = remember(color) { ColorPainter(color) }
