/*
 * Two composable samples show a dismissible inline message. One has only a label and subtext, and
 * the other adds a button. Each sample passes private top-level functions as callback references.
 */
package nl.ns.nessie.components.message.inline.samples

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.inline.NesMessageInlineDismissible
import nl.ns.nessie.components.message.inline.NesMessageInlineType

@Composable
fun NesMessageInlineDismissible_BasicSample() {
    NesMessageInlineDismissible(
        type = NesMessageInlineType.Info,
        label = "Informative",
        subtext = "This is an important message.",
        onDismiss = ::basicSampleDismiss,
    )
}

@Composable
fun NesMessageInlineDismissible_LabelAndButtonSample() {
    // The button and dismiss callbacks are separate function references, so a tap on the button
    // and a dismissal reach different handlers.
    NesMessageInlineDismissible(
        type = NesMessageInlineType.Warning,
        label = "Warning",
        subtext = "This is a warning message.",
        buttonLabel = "Learn more",
        onButtonClick = ::labelAndButtonFirstAction,
        onDismiss = ::labelAndButtonSecondAction,
    )
}

private fun basicSampleDismiss() {

}

private fun labelAndButtonFirstAction() {

}

private fun labelAndButtonSecondAction() {

}
