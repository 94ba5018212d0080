/*
 * Supplies the background and text colors for a tag line; any argument the caller leaves out falls
 * back to the neutral theme-token pair.
 */
package nl.ns.nessie.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import nl.ns.nessie.theme.NesTokens

object NesTagLineDefaults {
    @Composable
    fun colors(
        backgroundColor: Color = NesTokens.colors.contentBackgroundAlphaSubtle,
        textColor: Color = NesTokens.colors.contentTextStrong,
    ): NesTagLineColors {
        return DefaultTagLineColors(
            backgroundColor = backgroundColor,
            textColor = textColor,
        )
    }
}
