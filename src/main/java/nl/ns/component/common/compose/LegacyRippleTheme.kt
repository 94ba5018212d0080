/*
 * Supplies a fixed ripple theme: the default colour is derived from a grey content colour in
 * light-theme mode, and every interaction state uses full alpha.
 */
@file:Suppress("DEPRECATION_ERROR")

package nl.ns.component.common.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object LegacyRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(
        Color(0xFFABABAB),
        true
    )

    /**
     * All four states are 1f, so pressed, focused, dragged and hovered ripples show at equal
     * strength.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleAlpha(
            pressedAlpha = 1f,
            focusedAlpha = 1f,
            draggedAlpha = 1f,
            hoveredAlpha = 1f,
        )
}
