/*
 * Invokes ScreenContentPreview; exposed as lambda7, the content for the loading-state preview.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.runtime.Composable

internal val ScreenContentPreviewAltLambda: @Composable () -> Unit = {
  ScreenContentPreview()
}
