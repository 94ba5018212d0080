/*
 * Collects the padding, drag handle size, elevations, shadow color and window insets that the
 * sheet components use by default. Every value is fixed except windowInsets. Its getter is
 * composable, so it can only be read from composable code.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.fundamentals.tokens.NesColor

/**
 * Default values for the Nessie bottom sheets.
 */
object NesBottomSheetDefaults {

    /** Horizontal padding around the sheet content. */
    val defaultHorizontalPadding: Dp = NesLayout.spacing4

    /** Vertical padding around the sheet content and its header. */
    val defaultVerticalPadding: Dp = NesLayout.spacing2

    /** Width of the drag handle. */
    val handleWidth: Dp = 32.dp

    /** Thickness of the drag handle. */
    val handleHeight: Dp = 4.dp

    /** Height of the shadow under a top bar and above a bottom bar of a full height sheet. */
    val shadowElevation: Dp = NesLayout.elevationSm

    /** Elevation of a modal sheet above the content it covers. */
    val defaultSheetElevation: Dp = NesLayout.elevationMd

    /** Color at the edge of the shadow; it fades to transparent. */
    val shadowColor: Color = NesColor.alphaBlack100

    /** The sheet content keeps clear of the navigation bar at the bottom. */
    val windowInsets: WindowInsets
        /**
         * Each read in a composition returns the current navigation bar insets with only their
         * bottom side kept. Left and right insets are never applied to the sheet content.
         */
        @Composable
        get() = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
}
