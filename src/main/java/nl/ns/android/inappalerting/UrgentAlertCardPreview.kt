/*
 * Compose preview of UrgentAlertCard. It is given an Urgent alert built only from a disruption id
 * and a message, with no title, link or call-to-action arguments.
 */
package nl.ns.android.inappalerting

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.inappalerting.domain.model.InAppAlert

@Composable
@Preview
fun UrgentAlertCardPreview() {
    UrgentAlertCard(
        alert = InAppAlert.Urgent(
            disruptionId = "disruption_id",
            message = "This is a message. A message is this, this is a message. Let's message the message while we message? Yo, I heard you like messages. So we put a message in your message so you can message when you message."
        )
    )
}
