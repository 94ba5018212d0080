/*
 * Handler for UNKNOWN messages. It builds a notification only when both a title and a body can be
 * found.
 */
package nl.ns.framework.pushmessaging

import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import timber.log.Timber

class UnknownRemoteMessageHandler : RemoteMessageHandler(
    NotificationType.UNKNOWN
) {
    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        Timber.i("Unknown message received $remoteMessageExtractor")
        // Values in the data map take precedence over the notification fields. A data title "A"
        // with notification title "B" gives "A".
        val title: String? = remoteMessageExtractor.data["title"] ?: remoteMessageExtractor.title

        val body: String? = remoteMessageExtractor.data["body"] ?: remoteMessageExtractor.body

        val serviceKey = remoteMessageExtractor.data["serviceKey"] ?: ""

        // If either text is null or empty, no notification is built. A missing serviceKey becomes
        // an empty string.
        return if (!title.isNullOrEmpty() && !body.isNullOrEmpty()) {
            PushNotification(serviceKey, title, body, null)
        } else {
            null
        }
    }
}
