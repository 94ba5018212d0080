/*
 * Dp constants for tile containers; the spacing and insets reuse NesLayout spacing steps, while
 * the border width is a fixed 1dp.
 */
package nl.ns.nessie.components.tile

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesLayout

object NesTileContainerDefaults {

    val BORDER_WIDTH: Dp = 1.dp

    val SPACING_DEFAULT: Dp = NesLayout.spacing4
    val SPACING_DENSE: Dp = NesLayout.spacing2

    val INSETS_DEFAULT: Dp = NesLayout.spacing4
    val INSETS_DENSE: Dp = NesLayout.spacing3
}
