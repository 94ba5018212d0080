/*
 * Shows the selected zone's title and message as an informative, dismissible inline message inside
 * a box at the top start of the available space. The same onClose callback is passed both to
 * AutomaticallyDismissed, which gets the zone info as its key, and to the message's own dismiss
 * action, so both dismiss paths report through onClose.
 */
package nl.ns.component.map.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import nl.ns.component.common.compose.AutomaticallyDismissed
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.nessie.components.message.inline.NesMessageInlineDismissible
import nl.ns.nessie.components.message.inline.NesMessageInlineType

@Composable
fun SelectedZoneInfoMessage(info: ZoneInfo, onClose: () -> Unit) {
    AutomaticallyDismissed(
        key = info,
        onDismiss = onClose,
        content = {
            TopMessageBox {
                NesMessageInlineDismissible(
                    type = NesMessageInlineType.Informative,
                    label = info.title,
                    subtext = info.message,
                    onDismiss = onClose,
                )
            }
        },
    )
}

@Composable
private fun TopMessageBox(content: @Composable () -> Unit) {
    // The background is transparent, so only the message itself covers what lies behind the box,
    // and the 16dp padding keeps it clear of the edges.
    Box(
        modifier =
        Modifier
            .background(Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ){
        content()
    }
}
