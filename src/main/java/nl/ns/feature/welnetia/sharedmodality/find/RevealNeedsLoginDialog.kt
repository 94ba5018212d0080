/*
 * Shows an alert dialog whose title and text come from string resources, with two full-width
 * tertiary buttons. One button calls onToMijnNSPressed; the close button and any dismiss request
 * call onDismissPressed. The dialog holds no state of its own, so the caller decides when it stops
 * being shown. A day and night preview renders it with empty callbacks.
 */
package nl.ns.feature.welnetia.sharedmodality.find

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
public fun RevealNeedsLoginDialog(
    modifier: Modifier = Modifier,
    onDismissPressed: () -> Unit,
    onToMijnNSPressed: () -> Unit,
) {
    // A dismiss request from outside the buttons and a tap on the close button both call
    // onDismissPressed, so the caller cannot tell the two apart.
    NesAlertDialog(
        onDismissRequest = onDismissPressed,
        modifier = modifier,
        confirmButton = {
            NesButton(
                text = stringResource(R.string.sharedmodality_localize_to_mijn_ns),
                fullWidth = true,
                onClick = { onToMijnNSPressed() },
                buttonType = NesButtonType.tertiary,
            )
        },
        dismissButton = {
            NesButton(
                text = stringResource(R.string.global_close),
                fullWidth = true,
                onClick = { onDismissPressed() },
                buttonType = NesButtonType.tertiary,
            )
        },
        title = stringResource(R.string.sharedmodality_localize_needs_login_title),
        text = stringResource(R.string.sharedmodality_localize_needs_login_text),
    )
}

@Composable
@PreviewDayNight
public fun RevealNeedsLoginDialogPreview() {
    // NesTheme wraps the preview so the Nessie components inside it have a theme to read from.
    NesTheme {
        RevealNeedsLoginDialog(
            onDismissPressed = {},
            onToMijnNSPressed = {},
        )
    }
}
