package nl.ns.nessie.components.sheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.ns.nessie.theme.NesTokens

/**
 * Contains the default values used by the modal bottom sheet.
 */
object NesModalBottomSheetDefaults {

    /**
     * The default elevation used by the modal bottom sheet.
     */
    val elevation: Dp = 16.dp

    /**
     * The default window insets for full-screen bottom sheet content.
     */
    val windowInsets: WindowInsets
        /**
         * Read inside a composition because inset values come from the current window.
         */
        @Composable get() = WindowInsets.safeDrawing

    /**
     * The default window insets for bottom sheet content that is displayed by a sticky footer.
     */
    val footerWindowInsets: WindowInsets
        /**
         * Keeps horizontal and bottom insets only; the footer sits at the sheet bottom, so a top
         * inset would only add empty space above it.
         */
        @Composable get() = windowInsets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)

    /**
     * The default color for the scrim behind the bottom sheet.
     */
    val scrimColor: Color
        /**
         * Resolved from the theme at composition time so the scrim follows the active color
         * scheme.
         */
        @Composable get() = NesTokens.colors.contentScrimDefault

}
