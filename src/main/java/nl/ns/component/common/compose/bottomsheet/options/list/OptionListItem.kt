/*
 * Draws one option as a radio button whose label and checked state come from the Option, plus a
 * day/night preview. Both the visible name and the accessibility description are resolved from
 * ResString through the current context.
 */
package nl.ns.component.common.compose.bottomsheet.options.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesRadioButton
import nl.ns.nessie.theme.NesTheme

@Composable
fun OptionListItem(
    option: Option,
    onCheck: () -> Unit
) {
    // The context is read once here and reused for both resolve calls below.
    val context = LocalContext.current
    // A click only reports the tap through onCheck and does not flip the checked state. That state
    // changes only when the caller supplies an Option with a different isSelected.
    NesRadioButton(
        text = option.name.resolve(context),
        checked = option.isSelected,
        modifier = Modifier.semantics(
            mergeDescendants = false,
            properties = {
                contentDescription = option.contentDescription.resolve(context)
            }
        ),
        onClick = { onCheck() }
    )
}

@PreviewDayNight
@Composable
fun OptionListItemPreview() {
    NesTheme {
        OptionListItem(
            option = Option(1, ResString.String("Title"), true),
            onCheck = {
            }
        )
    }
}
