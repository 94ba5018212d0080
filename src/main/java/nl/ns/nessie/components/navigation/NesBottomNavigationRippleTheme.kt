/*
 * Ripple theme using the theme's primary tint at half opacity; the file-wide suppression lets the
 * deprecated RippleTheme API compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package nl.ns.nessie.components.navigation

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTheme

/**
 * [RippleTheme] for the NES bottom navigation.
 */
@Immutable
object NesBottomNavigationRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = NesTheme.colors.bgTintPrimary

    /**
     * All four alpha states share 0.5, so dragged, focused, hovered and pressed ripples look the
     * same.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.5f, 0.5f, 0.5f, 0.5f)
}
