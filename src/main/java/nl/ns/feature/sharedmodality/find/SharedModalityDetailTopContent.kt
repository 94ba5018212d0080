/*
 * Renders PreviewScooter with its dialog argument fixed to SharedModalityDialog.None.
 */
package nl.ns.feature.sharedmodality.find

import androidx.compose.runtime.Composable
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog

@Composable
fun SharedModalityDetailTopContent() {
    PreviewScooter(dialog = SharedModalityDialog.None)
}
