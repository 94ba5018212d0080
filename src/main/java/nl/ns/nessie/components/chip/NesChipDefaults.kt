package nl.ns.nessie.components.chip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Default values for [NesChip]. */
public object NesChipDefaults {

    /** Minimum recommended touch target height. */
    public val MinTouchHeight: Dp = 48.dp

    /** Minimum visual height of the chip. */
    public val MinHeight: Dp = 32.dp

    /** The size of chip icons. */
    public val IconSize: Dp = 24.dp

    /** Horizontal padding inside the chip. */
    public val HorizontalPadding: Dp = 12.dp

    /** Spacing between the chip's elements. */
    public val Spacing: Dp = 8.dp

    /** Border width used when not selected. */
    public val BorderWidth: Dp = 1.dp

    /** Border width used when selected. */
    public val CheckedBorderWidth: Dp = 2.dp
}
