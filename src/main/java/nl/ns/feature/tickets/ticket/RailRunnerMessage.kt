/*
 * Shows a label as an informative inline message, padded above and below and stretched to full
 * width, with a day and night preview of sample text.
 */
package nl.ns.feature.tickets.ticket

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun RailRunnerMessage(label: String) {
    // The 16 dp vertical padding spaces the message from neighbouring content, and full width lets
    // the message span the row; TopStart keeps it anchored at the top left.
    Box(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Informative type fixes the message's styling, so callers only choose the text.
        NesMessageInline(NesMessageInlineType.Informative, label = label)
    }
}

@PreviewDayNight
@Composable
fun RailRunnerMessagePreview() {
    // The preview wraps the message in NesTheme so the Nessie message renders with theme values.
    NesTheme {
        RailRunnerMessage(label = "Keep your ticket at hand at all times...")
    }
}
