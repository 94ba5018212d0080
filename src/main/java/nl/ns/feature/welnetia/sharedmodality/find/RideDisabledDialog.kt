/*
 * Shows an alert that tells the user riding is temporarily disabled. Its title, message and Close
 * label come from localized string resources.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog

/**
 * Visibility is left to the caller, and this function only reports dismissal through
 * onDismissPressed.
 */
@Composable
fun RideDisabledDialog(
    modifier: Modifier = Modifier,
    onDismissPressed: () -> Unit
) {
    NesAlertDialog(
        onDismissRequest = onDismissPressed,
        modifier = modifier,
        confirmButton = {
            NesButton(
                text = stringResource(R.string.global_close),
                wrap = false,
                type = NesButtonType.tertiary
            ) {
                // The Close button and an outside dismiss request both call the same callback, so
                // the caller handles either path in one place.
                onDismissPressed()
            }
        },
        title = stringResource(R.string.shared_modality_ride_temporary_disabled_title),
        text = stringResource(R.string.shared_modality_ride_temporary_disabled_message),
    )
}
