/*
 * Holds fixed colors for NesHighlightBoxColors, built by HighlightBoxDefaults.colors; each getter
 * returns its constructor color unchanged on every composition.
 */
package nl.ns.nessie.components.highlightbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultHighlightBoxColors(
    private val backgroundColor: Color,
    private val highlightColor: Color,
) : NesHighlightBoxColors {
    @Composable
    override fun backgroundColor() = backgroundColor

    @Composable
    override fun highlightColor() = highlightColor
}
