/*
 * Compose preview that renders AlertCard with a non-urgent Info alert that has a link but no
 * call-to-action, so the link variant can be viewed in the IDE. Its onClose handler does nothing.
 */
package nl.ns.android.inappalerting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.inappalerting.domain.model.InAppAlert

@Composable
@Preview
fun NonUrgentInfoLinkPreview() {
    val info = InAppAlert.NonUrgentAlert.Info(
        disruptionId = "1",
        title = "Test",
        message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message.",
        archivable = true,
        link = "https://www.google.com",
        cta = null
    )
    // The bare Modifier companion adds no size, padding or other layout changes.
    AlertCard(
        Modifier,
        info,
        onClose = {
            // no op
        }
    )
}
