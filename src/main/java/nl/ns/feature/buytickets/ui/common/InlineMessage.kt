/*
 * Draws the shared inline message of the buy tickets screens from an InlineMessageState. Content
 * messages use their own title, description and type. A generic error uses fixed error strings,
 * and null draws nothing. The short overload is for callers that never show a dismiss icon.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.feature.buytickets.R
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType

/**
 * Shows the screen's inline message, or nothing when there is none. With the dismiss icon the
 * message calls onDismiss when it is closed.
 */
@Composable
fun InlineMessage(
    state: InlineMessageState?,
    modifier: Modifier = Modifier,
    showDismissIcon: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // In both drawn branches, showDismissIcon and onDismiss reach NesMessageInline as its expanded
    // and onExpand parameters.
    when (state) {
        null -> Unit
        is InlineMessageState.Content -> NesMessageInline(
            type = state.type.toNesMessageInlineType(),
            label = state.title,
            modifier = modifier,
            subtext = state.description,
            expanded = showDismissIcon,
            onExpand = onDismiss,
        )

        // Always shown as an error, with title and text taken from string resources.
        InlineMessageState.GenericError -> NesMessageInline(
            type = NesMessageInlineType.Error,
            label = stringResource(R.string.generic_error_title),
            modifier = modifier,
            subtext = stringResource(R.string.generic_error_message),
            expanded = showDismissIcon,
            onExpand = onDismiss,
        )
    }
}

/**
 * Same as the full version with no dismiss icon and a no-op onDismiss; the state parameter is
 * named inlineMessage here.
 */
@Composable
fun InlineMessage(
    modifier: Modifier = Modifier,
    inlineMessage: InlineMessageState?,
) {
    InlineMessage(state = inlineMessage, modifier = modifier)
}

/**
 * Maps each content type to the matching design-system type; INFORMATIVE becomes Info.
 */
private fun InlineMessageState.Content.ContentType.toNesMessageInlineType(): NesMessageInlineType = when (this) {
    InlineMessageState.Content.ContentType.SUCCESS -> NesMessageInlineType.Success
    InlineMessageState.Content.ContentType.INFORMATIVE -> NesMessageInlineType.Info
    InlineMessageState.Content.ContentType.WARNING -> NesMessageInlineType.Warning
    InlineMessageState.Content.ContentType.ERROR -> NesMessageInlineType.Error
}
