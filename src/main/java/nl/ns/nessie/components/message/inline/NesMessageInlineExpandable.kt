/*
 * Stateless expandable inline messages are built on NesMessageInlineImpl with the Expandable
 * style. The caller owns the expanded flag and receives the inverted value through
 * onExpandedChange. While collapsed, the message takes an onClick that expands it.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NesMessageInlineExpandable(
    type: NesMessageInlineType,
    label: String,
    subtext: String,
    buttonLabel: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    buttonContentDescription: String? = null,
    onButtonClick: () -> Unit,
    onExpandedChange: (Boolean) -> Unit
) {
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Expandable,
        label = label,
        subtext = subtext,
        expanded = expanded,
        buttonLabel = buttonLabel,
        onButtonClick = onButtonClick,
        onToggle = if (expanded) ({ onExpandedChange(!expanded) }) else null,
        onClick = if (!expanded) ({ onExpandedChange(!expanded) }) else null,
        modifier = modifier,
        buttonDescription = buttonContentDescription
    )
}

@Composable
fun NesMessageInlineExpandable(
    type: NesMessageInlineType,
    label: String,
    subtext: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit
) {
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Expandable,
        label = label,
        subtext = subtext,
        expanded = expanded,
        onToggle = { onExpandedChange(!expanded) },
        onClick = if (!expanded) ({ onExpandedChange(!expanded) }) else null,
        modifier = modifier
    )
}
