/*
 * Renders one brand-styled highlight box when invoked.
 */
package nl.ns.nessie.components.highlightbox

import androidx.compose.runtime.Composable

internal object BrandedHighlightBoxLambda {
    @Composable
    operator fun invoke() {
        // "brand" maps to NesHighlightBoxType.Brand; unknown strings would fall back to Default.
        NesHighlightBox(
            text = "This is a branded highlight box by the API.".attachHighlight("the API"),
            type = NesHighlightBoxType(type = "brand"),
        )
    }
}
