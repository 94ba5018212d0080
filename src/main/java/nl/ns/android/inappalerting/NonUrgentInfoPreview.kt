/*
 * Compose preview of AlertCard for a non-urgent Info alert with neither a link nor a
 * call-to-action. It is the bare counterpart of NonUrgentInfoLinkPreview.
 */
package nl.ns.android.inappalerting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.inappalerting.domain.model.InAppAlert

@Composable
@Preview
fun NonUrgentInfoPreview() {
    val info = InAppAlert.NonUrgentAlert.Info(
        disruptionId = "1",
        title = "Test",
        message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message.",
        archivable = true,
        link = null,
        cta = null
    )
    // Only onClose is passed, so AlertCard's other handlers take their default values.
    AlertCard(
        Modifier,
        info,
        onClose = {
            // no op
        }
    )
}
