/*
 * Holds six colors for a sticker and returns either the filled or the plain variant of background,
 * border and content, chosen by the enabled flag. Each getter wraps its choice in
 * rememberUpdatedState, so callers get a State that follows the latest flag and colors across
 * recompositions. copy builds a new instance with any subset of the colors replaced and keeps the
 * rest from this one.
 */
package nl.ns.nessie.components.sticker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultStickerColors(
    private val filledBackgroundColor: Color,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val filledContentColor: Color,
    private val borderColor: Color,
    private val filledBorderColor: Color,
) : StickerColors {

    /**
     *  Receive the background color for the Sticker
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        // A true flag selects the filled variant and false selects the plain one. The border and
        // content getters below follow the same rule.
        return rememberUpdatedState(
            if (enabled) filledBackgroundColor else backgroundColor,
        )
    }

    /**
     *  Receive the border color for the Sticker
     */

    @Composable
    override fun borderColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) filledBorderColor else borderColor,
        )
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) filledContentColor else contentColor,
        )
    }

    /**
     * The declared return type is the StickerColors interface, not DefaultStickerColors.
     */
    public fun copy(
        filledBackgroundColor: Color = this.filledBackgroundColor,
        backgroundColor: Color = this.backgroundColor,
        contentColor: Color = this.contentColor,
        filledContentColor: Color = this.filledContentColor,
        borderColor: Color = this.borderColor,
        filledBorderColor: Color = this.filledBorderColor,
    ): StickerColors {
        return DefaultStickerColors(
            filledBackgroundColor = filledBackgroundColor,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            filledContentColor = filledContentColor,
            borderColor = borderColor,
            filledBorderColor = filledBorderColor,
        )
    }
}
