/*
 * Holds the app bar's defaults: zero elevation, small horizontal content padding, the window
 * insets it should respect, and a factory for a scroll behavior that collapses the bar on scroll.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object NesAppBarDefaults {

    public val topAppBarElevation: Dp = 0.dp

    public val contentPadding: PaddingValues = PaddingValues(
        start = SpacingSmall,
        end = SpacingSmall,
    )

    /**
     * Wraps the state, decay spec and scroll gate in an ExitUntilCollapsedScrollBehavior, and by
     * default canScroll always allows scrolling.
     */
    public fun exitUntilCollapsedScrollBehavior(
        decayAnimationSpec: DecayAnimationSpec<Float>,
        state: NesTopAppBarScrollState,
        canScroll: () -> Boolean = { true },
    ): NesTopAppBarScrollBehavior = ExitUntilCollapsedScrollBehavior(state, decayAnimationSpec, canScroll)

    /**
     * Keeps only the left, right and top sides of the safe-drawing insets and leaves out the
     * bottom.
     */
    public val windowInsets: WindowInsets
        @Composable
        get() = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
}
