/*
 * Builds the info icon lazily: the ImageVector is created on first access and reused after that.
 */
package nl.ns.nessie.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The 16x16 info icon: a filled disc, to be tinted by the caller.
 */
@Suppress("ObjectPropertyName")
val nes_ic_16x16_info: ImageVector by lazy {
    ImageVector.Builder(
        name = "nes_ic_16x16_info",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f,
    ).path(fill = SolidColor(Color.Black)) {
        // The path starts at the top of a circle centred at (8,8) with radius 7.
        moveTo(8f, 1f)
        // Each arc is a half circle of radius 7. The first goes down the right side to (8,15), the
        // second back up the left side to (8,1), filling a disc from 1 to 15.
        arcToRelative(7f, 7f, 0f, true, true, 0f, 14f)
        arcToRelative(7f, 7f, 0f, true, true, 0f, -14f)
        close()
    }.build()
}
