/*
 * Preview composable that passes sample text, with attachHighlight applied for "Test", to
 * NesHighlightBoxWithNightMode.
 */
package nl.ns.framework.nessiex.highlightbox

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.highlightbox.attachHighlight

@Composable
fun NesHighlightBoxPreview() {
    NesHighlightBoxWithNightMode(
        "Test, test 1-2-3".attachHighlight("Test"),
    )
}
