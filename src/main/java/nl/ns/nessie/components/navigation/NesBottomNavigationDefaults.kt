package nl.ns.nessie.components.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Elevation is zero, so the bar casts no shadow unless a caller sets one.
 */
object NesBottomNavigationDefaults {

    /**
     * No elevation applied by default.
     */
    val elevation: Dp = 0.dp

    /**
     * Default window insets: the safe drawing insets on the horizontal and bottom sides.
     */
    val windowInsets: WindowInsets
        /**
         * Marked composable because reading the safe drawing insets requires composition.
         */
        @Composable
        get() = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
}
