/*
 * Two composable samples show the plain inline message. One has only a label and subtext, and the
 * other adds a button whose click goes to a private function reference.
 */
package nl.ns.nessie.components.message.inline.samples

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType

@Composable
fun NesMessageInline_LabelAndButtonSample() {
    NesMessageInline(
        type = NesMessageInlineType.Warning,
        label = "Warning",
        subtext = "This is a warning message.",
        buttonLabel = "Learn more",
        onButtonClick = ::labelAndButtonClick,
    )
}

/**
 * This call leaves out buttonLabel and onButtonClick, so it relies on the component's default
 * values for those parameters.
 */
@Composable
fun NesMessageInline_LabelAndSubtextSample() {
    NesMessageInline(
        type = NesMessageInlineType.Info,
        label = "Informative",
        subtext = "This is an important message.",
    )
}

private fun labelAndButtonClick() {

}
