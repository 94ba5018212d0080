/*
 * Shows an alert dialog with a title, a message, a confirm button and an optional cancel button.
 * If confirmText is null, the confirm button falls back to the localized OK label. Both the cancel
 * button and a dismiss request call onCancelButtonPressed.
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
fun ErrorDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    confirmText: String?,
    onConfirmButtonPressed: () -> Unit,
    onCancelButtonPressed: (() -> Unit)? = null
) {
    // When onCancelButtonPressed is null, no cancel button is drawn and a dismiss request calls
    // nothing, so confirm is the only callback the caller receives.
    NesAlertDialog(
        modifier = modifier,
        onDismissRequest = {
            onCancelButtonPressed?.invoke()
        },
        confirmButton = {
            NesButton(
                text = confirmText ?: stringResource(R.string.global_ok),
                fullWidth = true,
                buttonType = NesButtonType.Tertiary,
                onClick = { onConfirmButtonPressed.invoke() }
            )
        },
        dismissButton = {
            onCancelButtonPressed?.let {
                // The cancel button is built only inside the null check, so it appears only when a
                // cancel callback exists.
                NesButton(
                    text = stringResource(R.string.global_cancel),
                    fullWidth = true,
                    buttonType = NesButtonType.Tertiary,
                    onClick = { onCancelButtonPressed.invoke() }
                )
            }
        },
        title = title,
        text = message
    )
}
