package nl.ns.nessie.components.highlightbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Color scheme used for [NesHighlightBox].
 */
public sealed interface NesHighlightBoxColors {
    /**
     * The background color for the [NesHighlightBox].
     */
    @Composable
    public fun backgroundColor(): Color

    /**
     * The highlight color for the [NesHighlightBox].
     */
    @Composable
    public fun highlightColor(): Color
}
