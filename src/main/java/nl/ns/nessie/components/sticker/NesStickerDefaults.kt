package nl.ns.nessie.components.sticker

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Helper for creating common default values for  [NesSticker]
 */
public object NesStickerDefaults {
    /**
     * Creates a default [StickerColors] for [NesSticker]
     *
     * @param filledBackgroundColor the default background color used when the [NesSticker] is default
     * @param backgroundColor the background color used when the [NesSticker] is not default
     * @param filledContentColor the default content color used when the [NesSticker] is default
     * @param contentColor the content color used when the [NesSticker] is not default
     * @param filledBorderColor the border color used when the [NesSticker] is default
     * @param borderColor the border color used when the [NesSticker] is not default
     */
    @Composable
    public fun stickerColors(
        filledBackgroundColor: Color = NesTokens.colors.brandPrimaryDefault,
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = NesTokens.colors.brandPrimaryOnDefault,
        filledContentColor: Color = contentColor,
        borderColor: Color = backgroundColor,
        filledBorderColor: Color = filledBackgroundColor,
    ): StickerColors {
        // The defaults chain: unfilled borders match the unfilled background and filled borders
        // match the filled background, so borders are invisible unless set. filledContentColor
        // follows contentColor unless given.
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
