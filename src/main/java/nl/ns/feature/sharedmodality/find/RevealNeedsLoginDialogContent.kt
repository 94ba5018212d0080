/*
 * Fills the available space and pins RevealNeedsLoginDialog to the top-start corner, passing empty
 * dismiss and confirm handlers so taps on either do nothing.
 */
package nl.ns.feature.sharedmodality.find

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun RevealNeedsLoginDialogContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        RevealNeedsLoginDialog(
            onDismiss = {},
            onConfirm = {}
        )
    }
}
