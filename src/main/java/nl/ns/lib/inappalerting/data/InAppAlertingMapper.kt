/*
 * Converts an alert response into the domain alert type, choosing the subtype by urgency. Urgent
 * alerts keep only id and title. Info and warning alerts also carry the message, the dismissible
 * flag, an optional button and a read-more link.
 */
package nl.ns.lib.inappalerting.data

import nl.ns.lib.inappalerting.data.model.InAppAlertResponse
import nl.ns.lib.inappalerting.data.model.InAppAlertUrgency
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.inappalerting.domain.model.TextUrlPair

internal class InAppAlertingMapper {
    fun map(data: InAppAlertResponse): InAppAlert {
        // A missing call to action gives a null button; otherwise the response's buttonText
        // becomes the pair's text.
        val callToAction = data.callToAction?.let {
            TextUrlPair(
                url = it.url,
                text = it.buttonText
            )
        }
        // Because this when is used as an expression, it must cover every urgency, so a new
        // urgency value will not compile until it gets a branch here.
        return when (data.urgency) {
            InAppAlertUrgency.URGENT -> InAppAlert.Urgent(
                id = data.id,
                title = data.title
            )
            InAppAlertUrgency.INFO -> InAppAlert.NonUrgentAlert.Info(
                id = data.id,
                title = data.title,
                message = data.text,
                isDismissible = data.isDismissible,
                button = callToAction,
                readMoreUrl = data.readMoreUrl
            )
            InAppAlertUrgency.WARNING -> InAppAlert.NonUrgentAlert.Warning(
                id = data.id,
                title = data.title,
                message = data.text,
                isDismissible = data.isDismissible,
                button = callToAction,
                readMoreUrl = data.readMoreUrl
            )
        }
    }
}
