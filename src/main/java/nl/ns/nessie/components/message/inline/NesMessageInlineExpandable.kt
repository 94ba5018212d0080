package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NesMessageInlineExpandable(
    @NesColorInlineType type: Int,
    label: String,
    subtext: String,
    buttonLabel: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    buttonContentDescription: String? = null,
    onButtonClick: () -> Unit,
    onExpandedChange: (Boolean) -> Unit
) {
    // Exactly one of onDismiss and onCollapse is non-null: when expanded, onDismiss reports false;
    // when collapsed, onCollapse reports true. Both always pass the negation of the current
    // expanded value.
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Expandable,
        label = label,
        subtext = subtext,
        expanded = expanded,
        buttonLabel = buttonLabel,
        onButtonClick = onButtonClick,
        onDismiss = if (expanded) ({ onExpandedChange(!expanded) }) else null,
        onCollapse = if (!expanded) ({ onExpandedChange(!expanded) }) else null,
        modifier = modifier,
        buttonContentDescription = buttonContentDescription
    )
}

@Composable
fun NesMessageInlineExpandable(
    @NesColorInlineType type: Int,
    label: String,
    subtext: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit
) {
    // Unlike the button variant, onDismiss is always set, so it can also fire while collapsed and
    // then reports true.
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Expandable,
        label = label,
        subtext = subtext,
        expanded = expanded,
        onDismiss = { onExpandedChange(!expanded) },
        onCollapse = if (!expanded) ({ onExpandedChange(!expanded) }) else null,
        modifier = modifier
    )
}
