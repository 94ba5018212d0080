/*
 * One composable sample shows a navigating inline warning with just a label and a click handler
 * given as a reference to a private function.
 */
package nl.ns.nessie.components.message.inline.samples

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.inline.NesMessageInlineNavigate
import nl.ns.nessie.components.message.inline.NesMessageInlineType

@Composable
fun NesMessageInlineNavigate_Sample() {
    NesMessageInlineNavigate(
        type = NesMessageInlineType.Warning,
        label = "Track maintenance",
        onClick = ::navigateClick,
    )
}

private fun navigateClick() {

}
