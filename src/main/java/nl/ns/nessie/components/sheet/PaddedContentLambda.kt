/*
 * Turns padding-aware content into a parameterless composable that passes only a bottom padding of
 * the stored value.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

private class PaddedContentLambda(private val content: @Composable ((PaddingValues) -> Unit), private val bottomPadding: Dp) {
    @Composable
    operator fun invoke() {
        content(PaddingValues(bottom = bottomPadding))
    }
}
