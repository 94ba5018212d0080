package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by the [NesPrimaryButton], [NesSecondaryButton] and [NesTertiaryButton]
 * in different states.
 *
 * See [NesButtonDefaults.buttonColors] for the default implementation that follows the design system.
 *
 * @see NesButtonDefaults.buttonColors
 */
interface NesButtonColors {
    /**
     * Represents the background color for this button, depending on [enabled] and [destructive] state.
     * If [destructive] is set to true, the returned color will be [destructiveBackgroundColor] or [destructiveDisabledBackgroundColor]
     * depending on [enabled] value. Otherwise, it's [backgroundColor] or [disabledBackgroundColor].
     * If [inverted] is set to true, the returned color will be [invertedBackgroundColor] or [invertedDisabledBackgroundColor]
     * depending on [enabled] value. Otherwise, it's [backgroundColor] or [disabledBackgroundColor].
     *
     * @param enabled Whether the button is enabled
     * @param destructive Whether the button has destructive effect.
     * @param inverted Whether the button has inverted effect.
     *
     * @return the background color for this button depending on given states.
     */
    @Composable
    fun backgroundColor(enabled: Boolean, destructive: Boolean, inverted: Boolean): State<Color>

    /**
     * Represents the content color for this button, depending on [enabled] and [destructive] state.
     * If [destructive] is set to true, the returned color will be [destructiveContentColor] or [destructiveDisabledContentColor]
     * depending on [enabled] value. Otherwise, it's [contentColor] or [disabledContentColor].
     * If [inverted] is set to true, the returned color will be [invertedContentColor] or [invertedDisabledContentColor]
     * depending on [enabled] value. Otherwise, it's [contentColor] or [disabledContentColor].
     *
     * @param enabled Whether the button is enabled
     * @param destructive Whether the button has destructive effect.
     * @param inverted Whether the button has inverted effect.
     *
     * @return the content color for this button depending on given states.
     */
    @Composable
    fun contentColor(enabled: Boolean, destructive: Boolean, inverted: Boolean): State<Color>
}
