/*
 * Public wrapper that passes its modifier and both callbacks through to
 * UnsupportedFeatureDialogImpl, which renders the alert.
 */
package nl.ns.component.common.compose.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun UnsupportedFeatureDialog(
    onConfirmPressed: () -> Unit,
    onDismissPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    UnsupportedFeatureDialogImpl(
        onConfirmPressed = { onConfirmPressed() },
        onDismissPressed = { onDismissPressed() },
        modifier = modifier,
    )
}
