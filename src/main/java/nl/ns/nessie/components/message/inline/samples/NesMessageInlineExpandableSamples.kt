/*
 * Two composable samples show the expandable inline message driven by state that the caller holds.
 * Each sample remembers an isExpanded flag that starts as false and passes it as expanded. It then
 * stores whatever onExpandedChange reports, so the open state lives here and changes only when
 * that callback writes it.
 */
package nl.ns.nessie.components.message.inline.samples

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import nl.ns.nessie.components.message.inline.NesMessageInlineExpandable
import nl.ns.nessie.components.message.inline.NesMessageInlineType

@Composable
fun NesMessageInlineExpandableWithButton_Sample() {
    // remember keeps the flag across recompositions; without it, each recomposition would reset
    // the message to collapsed.
    var isExpanded by remember { mutableStateOf(false) }
    NesMessageInlineExpandable(
        type = NesMessageInlineType.Warning,
        label = "Disruption",
        subtext = "There are busses instead of trains.",
        buttonLabel = "See alternatives",
        expanded = isExpanded,
        onButtonClick = ::withButtonClick,
        onExpandedChange = { isExpanded = it },
    )
}

@Composable
fun NesMessageInlineExpandable_Sample() {
    var isExpanded by remember { mutableStateOf(false) }
    NesMessageInlineExpandable(
        type = NesMessageInlineType.Info,
        label = "Informative",
        subtext = "This is an important message.",
        expanded = isExpanded,
        onExpandedChange = { isExpanded = it },
    )
}

private fun withButtonClick() {

}
