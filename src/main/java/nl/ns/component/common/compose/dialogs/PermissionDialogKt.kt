/*
 * Shows a fixed location-permission alert whose confirm button opens this app's system settings
 * page through the intent helper in the PermissionDialog companion. Both buttons end by calling
 * onDismissRequest, so the caller owns whether the dialog stays shown.
 */
@file:JvmName("PermissionDialogKt")

package nl.ns.component.common.compose.dialogs

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.theme.NesTheme

@Composable
fun PermissionDialogComposable(modifier: Modifier = Modifier, onDismissRequest: () -> Unit) {
    // Throws IllegalStateException when the composition provides no Activity, since the settings
    // page must be started from one.
    val activity = checkNotNull(LocalActivity.current) {
        "Activity cannot be null"
    }
    // Confirm starts settings first and then requests dismissal, so the dialog closes once
    // settings opens.
    NesAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        confirmButton = {
            NesButton(
                text = stringResource(id = R.string.global_open_settings),
                enabled = true,
                type = NesButtonType.tertiary,
                onClick = {
                    with(PermissionDialog) { activity.startIntent() }
                    onDismissRequest()
                }
            )
        },
        dismissButton = {
            NesButton(
                text = stringResource(id = R.string.global_close),
                enabled = true,
                type = NesButtonType.tertiary,
                onClick = onDismissRequest
            )
        },
        title = stringResource(id = R.string.map_location_permission_title),
        text = stringResource(id = R.string.welnetia_location_permission_explaination)
    )
}

@Preview
@Composable
fun PermissionDialogComposablePreview() {
    NesTheme {
        // The empty lambda means neither button nor an outside tap closes the dialog here.
        PermissionDialogComposable {}
    }
}
