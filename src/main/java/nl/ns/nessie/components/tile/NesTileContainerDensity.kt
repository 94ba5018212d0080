package nl.ns.nessie.components.tile

import androidx.compose.ui.unit.Dp

/**
 * The density of the tile container.
 *
 * Determines the spacing between items and the padding of the container.
 */
sealed class NesTileContainerDensity private constructor(
    val insets: Dp,
    val spacing: Dp,
) {
    /**
     * Tile container with default padding and spacing applied.
     */
    data object Default : NesTileContainerDensity(
        insets = NesTileContainerDefaults.INSETS_DEFAULT,
        spacing = NesTileContainerDefaults.SPACING_DEFAULT,
    )

    /**
     * Tile container with smaller padding and spacing applied.
     */
    data object Dense : NesTileContainerDensity(
        insets = NesTileContainerDefaults.INSETS_DENSE,
        spacing = NesTileContainerDefaults.SPACING_DENSE,
    )

    /**
     * Tile container with default padding and custom spacing applied.
     *
     * @property customSpacing the custom spacing between child elements.
     */
    data class Custom(val customSpacing: Dp) : NesTileContainerDensity(
        insets = NesTileContainerDefaults.INSETS_DEFAULT,
        spacing = customSpacing,
    )
}
