/*
 * Renders the text as an inline NesMessageInline of type Error, not as a snackbar, and applies the
 * given modifier.
 */
package nl.ns.feature.travelassistance.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType

/**
 * Shows [text] as an error message in the booking details.
 */
@Composable
internal fun ErrorSnackbar(text: String, modifier: Modifier = Modifier) {
    NesMessageInline(type = NesMessageInlineType.Error, label = text, modifier = modifier)
}
