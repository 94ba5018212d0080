/*
 * Two dismissible inline message composables, one with an action button and one without, forward
 * their arguments to NesMessageInlineImpl with the Dismissible style. Each passes the caller's
 * onDismiss in as the onToggle callback.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.components.R

/**
 * The dismiss control's description defaults to a localized string resource, read during
 * composition; callers may pass another string or null instead.
 */
@Composable
fun NesMessageInlineDismissible(
    type: NesMessageInlineType,
    label: String,
    subtext: String,
    buttonLabel: String,
    modifier: Modifier = Modifier,
    buttonContentDescription: String? = null,
    dismissContentDescription: String? = stringResource(id = R.string.nes_dismissble_button_accessibility),
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Dismissible,
        label = label,
        subtext = subtext,
        buttonLabel = buttonLabel,
        onButtonClick = onButtonClick,
        onToggle = onDismiss,
        modifier = modifier,
        buttonDescription = buttonContentDescription,
        dismissDescription = dismissContentDescription
    )
}

/**
 * This variant has no button, so subtext is optional and the button arguments are left to
 * NesMessageInlineImpl's defaults.
 */
@Composable
fun NesMessageInlineDismissible(
    type: NesMessageInlineType,
    label: String,
    modifier: Modifier = Modifier,
    subtext: String? = null,
    dismissContentDescription: String? = stringResource(id = R.string.nes_dismissble_button_accessibility),
    onDismiss: () -> Unit
) {
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Dismissible,
        label = label,
        subtext = subtext,
        onToggle = onDismiss,
        modifier = modifier,
        dismissDescription = dismissContentDescription
    )
}
