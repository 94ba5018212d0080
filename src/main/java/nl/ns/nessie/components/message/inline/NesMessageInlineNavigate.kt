/*
 * Builds a tappable inline message by passing its arguments to the shared NesMessageInlineImpl
 * with the style fixed to Navigable.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Only the style is chosen here; type, label, modifier, interaction source and click handler are
 * passed through as given.
 */
@Composable
fun NesMessageInlineNavigate(
    type: NesMessageInlineType,
    label: String,
    modifier: Modifier = Modifier,
    source: MutableInteractionSource? = null,
    onClick: () -> Unit,
) = NesMessageInlineImpl(
    type = type,
    style = NesMessageInlineStyle.Navigable,
    label = label,
    modifier = modifier,
    source = source,
    onClick = onClick,
)
