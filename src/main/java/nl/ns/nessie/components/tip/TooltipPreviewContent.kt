/*
 * Holds a composable that shows a sample NesTooltip on the right, with a dismiss handler that does
 * nothing.
 */
package nl.ns.nessie.components.tip

import androidx.compose.runtime.Composable

private fun onClick() = Unit

private val TooltipPreviewContent: @Composable () -> Unit = @Composable {
    NesTooltip(
        text = "Tooltip",
        position = NesTooltipPosition.Right,
        onDismiss = { onClick() },
    )
}
