/*
 * Builds a location tag color set from nine colors, covering background, text and border for each
 * of the default, changed and cancelled cases, with theme-token defaults for all of them.
 */
package nl.ns.nessie.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import nl.ns.nessie.theme.NesTokens

object NesTagLocationDefaults {

    /**
     * All three borders default to transparent, so a border shows only when the caller passes a
     * visible color. The changed case differs from the default by its base background and critical
     * text color.
     */
    @Composable
    fun colors(
        // background colors for each state
        defaultBackground: Color = NesTokens.colors.contentBackgroundAlphaSubtle,
        changedBackground: Color = NesTokens.colors.contentBackgroundBase,
        cancelledBackground: Color = NesTokens.applied.modalityColorCancelledBackground,

        // text colors for each state
        defaultText: Color = NesTokens.colors.contentTextStrong,
        changedText: Color = NesTokens.colors.systemCriticalDefault,
        cancelledText: Color = NesTokens.applied.modalityColorCancelledText,

        // border colors for each state
        defaultBorder: Color = Color.Transparent,
        changedBorder: Color = Color.Transparent,
        cancelledBorder: Color = Color.Transparent,
    ): NesTagLocationColors {
        return DefaultTagLocationColors(
            defaultBackground = defaultBackground,
            changedBackground = changedBackground,
            cancelledBackground = cancelledBackground,
            defaultText = defaultText,
            changedText = changedText,
            cancelledText = cancelledText,
            defaultBorder = defaultBorder,
            changedBorder = changedBorder,
            cancelledBorder = cancelledBorder,
        )
    }
}
