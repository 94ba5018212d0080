package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Contains the default values for inline messages.
 */
object NesMessageInlineDefaults {
    /**
     * Creates a [NesMessageInlineColors] with the given colors.
     *
     * @param borderColor Color used for the message border.
     * @param contrastColor Color used for message texts and text highlights.
     * @param backgroundColor Color used for the message background.
     * @param elevatedBackgroundColor Color used for the elevated message background (token = [NesTokens.colors.contentBackgroundElevatedAlpha]).
     * @param subduedTextColor Color used for subdued message texts (token = [NesTokens.colors.contentTextSubdued]).
     *
     * @return The resulting [NesMessageInlineColors] that will contain the given colors.
     */
    @Composable
    fun messageInlineColors(
        borderColor: Color,
        contrastColor: Color,
        backgroundColor: Color,
        elevatedBackgroundColor: Color = NesTokens.colors.contentBackgroundElevatedAlpha,
        subduedTextColor: Color = NesTokens.colors.contentTextSubdued
    ): NesMessageInlineColors {
        // Only border, contrast and background colors must be supplied. The elevated background
        // and subdued text colors default to theme tokens, which are read from NesTokens at
        // composition. That read is why this function is @Composable. Each call returns a new
        // NesMessageInlineColorsImpl holding exactly the five given values.
        return NesMessageInlineColorsImpl(
            borderColor = borderColor,
            contrastColor = contrastColor,
            accentColor = backgroundColor,
            backgroundColor = elevatedBackgroundColor,
            textColor = subduedTextColor
        )
    }
}
