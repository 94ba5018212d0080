/*
 * Invokes ScreenContentPreview; exposed as lambda5, the content for the ready-state preview.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.runtime.Composable

internal val ScreenContentPreviewLambda: @Composable () -> Unit = {
  ScreenContentPreview()
}
