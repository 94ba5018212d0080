package nl.ns.nessie.components.highlightbox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens

/**
 * Default values used by [NesHighlightBox].
 */
public object HighlightBoxDefaults {
    /**
     * Tag for emphasizing parts of the text.
     */
    public const val HIGHLIGHT_TAG: String = "em"

    /**
     * Padding around the text of the [NesHighlightBox].
     */
    @Suppress("MagicNumber")
    public val contentPadding: PaddingValues = PaddingValues(
        horizontal = 16.dp,
        vertical = 12.dp,
    )

    /**
     * Spacing between the icon and the text of the [NesHighlightBox].
     */
    @Suppress("MagicNumber")
    public val spacing: Dp = 12.dp

    /**
     * Creates [NesHighlightBoxColors] for use with [NesHighlightBox].
     *
     * @param backgroundColor The background color of the [NesHighlightBox].
     * @param highlightColor The highlight color of the [NesHighlightBox].
     */
    @Composable
    public fun colors(
        backgroundColor: Color = NesTokens.colors.systemHighlightPale,
        highlightColor: Color = NesTokens.colors.systemHighlightSubdued,
    ): NesHighlightBoxColors = DefaultHighlightBoxColors(
        backgroundColor = backgroundColor,
        highlightColor = highlightColor,
    )
}
