/*
 * Renders an alert saying a feature needs an app update, plus a preview of it. The update button
 * runs onConfirmPressed. The cancel button and any dismiss request from the dialog both run
 * onDismissPressed. All texts come from localized string resources.
 */
package nl.ns.component.common.compose.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.theme.NesTheme

@Composable
fun UnsupportedFeatureDialogImpl(
    onConfirmPressed: () -> Unit,
    onDismissPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both buttons use the same tertiary, full-width style, so neither action stands out more than
    // the other.
    NesAlertDialog(
        onDismissRequest = onDismissPressed,
        confirmButton = {
            NesButton(
                text = stringResource(R.string.global_update_verb),
                fullWidth = true,
                buttonType = NesButtonType.tertiary,
                onClick = { onConfirmPressed() },
            )
        },
        modifier = modifier,
        dismissButton = {
            NesButton(
                text = stringResource(R.string.global_unsupported_feature_app_update_needed_dialog_message_cancel_button),
                fullWidth = true,
                buttonType = NesButtonType.tertiary,
                onClick = { onDismissPressed() },
            )
        },
        title = stringResource(R.string.global_unsupported_feature_app_update_needed_dialog_title),
        text = stringResource(R.string.global_unsupported_feature_app_update_needed_dialog_message),
    )
}

@Composable
@PreviewDayNight
fun UnsupportedFeatureDialogPreview() {
    // Wrapped in NesTheme so the dialog's components resolve their theme values; the callbacks are
    // empty because a preview has no actions to handle.
    NesTheme {
        UnsupportedFeatureDialogImpl(
            onConfirmPressed = {},
            onDismissPressed = {},
        )
    }
}
