/*
 * Builds the color set for a message bar. messageBarColors fills any slot the caller omits from
 * the NesTokens theme colors. It then wraps all six values in a private immutable holder, which
 * callers reach only through the NesMessageBarColors interface.
 */
package nl.ns.nessie.components.message.bar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

object NesMessageBarDefaults {

    /**
     * Builds the colors of a message bar. Colors that are not given fall back to theme tokens,
     * [tintColor] falls back to [accentColor].
     */
    @Composable
    fun messageBarColors(
        accentColor: Color,
        backgroundColor: Color = NesTokens.colors.contentBackgroundElevated,
        textColor: Color = NesTokens.colors.contentTextSubdued,
        linkColor: Color = NesTokens.colors.brandTertiaryDefault,
        tintColor: Color = accentColor,
        dismissColor: Color = NesTokens.colors.contentTextSubtle,
    ): NesMessageBarColors = NesMessageBarColorsImpl(
        accentColor = accentColor,
        backgroundColor = backgroundColor,
        textColor = textColor,
        linkColor = linkColor,
        tintColor = tintColor,
        dismissColor = dismissColor,
    )
}

@Immutable
private class NesMessageBarColorsImpl(
    private val accentColor: Color,
    private val backgroundColor: Color,
    private val textColor: Color,
    private val linkColor: Color,
    private val tintColor: Color,
    private val dismissColor: Color,
) : NesMessageBarColors {
    /**
     * Each getter returns its constructor value unchanged. No state such as pressed or disabled
     * alters the result.
     */
    override fun accentColor(): Color = accentColor

    override fun backgroundColor(): Color = backgroundColor

    override fun textColor(): Color = textColor

    override fun linkColor(): Color = linkColor

    override fun tintColor(): Color = tintColor

    override fun dismissColor(): Color = dismissColor
}
