/*
 * Supplies the toggle switch colors from the theme tokens, read from the current composition on
 * every call, so a theme change is picked up on recomposition.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * The toggle colors of the theme: the thumb always uses the alt content background, the track the
 * alt success color while enabled and the strong alpha background while disabled.
 */
internal class DefaultToggleColors : NesToggleColors {

    @Composable
    override fun thumbColor(): Color = NesTokens.colors.contentBackgroundAlt

    @Composable
    override fun trackColor(enabled: Boolean): Color =
        if (enabled) NesTokens.colors.systemSuccessAlt else NesTokens.colors.contentBackgroundAlphaStrong
}
