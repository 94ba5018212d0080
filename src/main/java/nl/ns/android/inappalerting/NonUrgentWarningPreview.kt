/*
 * Compose preview of AlertCard for a non-urgent Warning that is not archivable. It has both a
 * call-to-action pair and a link, which makes it the fullest variant among these previews.
 */
package nl.ns.android.inappalerting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.inappalerting.domain.model.TextUrlPair

@Composable
@Preview
fun NonUrgentWarningPreview() {
    // The URLs are placeholders; the empty onReadMore handler keeps the preview from navigating.
    val warning = InAppAlert.NonUrgentAlert.Warning(
        disruptionId = "1",
        title = "Test",
        message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message.",
        archivable = false,
        cta = TextUrlPair("Button text", "https://google.com"),
        link = "https://google.com"
    )
    // Unlike the Info previews, no onClose is passed, so AlertCard's default for that parameter
    // applies.
    AlertCard(
        Modifier,
        warning,
        onReadMore = {
            // no op
        }
    )
}
