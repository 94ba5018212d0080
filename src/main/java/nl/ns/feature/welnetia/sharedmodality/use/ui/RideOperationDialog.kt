/*
 * Shows an alert dialog with a title, body text and a single localized OK button that calls
 * onConfirmButtonPressed directly.
 */
package nl.ns.feature.welnetia.sharedmodality.use.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog

@Composable
fun RideOperationDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    onConfirmButtonPressed: () -> Unit
) {
    // onDismissRequest is empty, so tapping outside the dialog or pressing back calls nothing, and
    // the OK button is the only response the caller receives.
    NesAlertDialog(
        modifier = modifier,
        onDismissRequest = {},
        confirmButton = {
            NesButton(
                text = stringResource(R.string.global_ok),
                fullWidth = true,
                buttonType = NesButtonType.Tertiary,
                onClick = onConfirmButtonPressed
            )
        },
        title = title,
        text = text
    )
}
