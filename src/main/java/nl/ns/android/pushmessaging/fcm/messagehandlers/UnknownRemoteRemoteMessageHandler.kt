/*
 * Handles push messages of an unrecognised type: it logs the whole extractor and shows a plain
 * notification when it can find both a title and a body.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import timber.log.Timber

@StabilityInferred(parameters = 1)
class UnknownRemoteRemoteMessageHandler(
    context: Context,
    remoteMessageExtractor: RemoteMessageExtractor,
) : BaseRemoteMessageHandler(context, remoteMessageExtractor) {
    override fun handleRemoteMessage() {
        Timber.i("Unknown message received $remoteMessageExtractor")
        // Values from the data payload come first; the extractor's own title and body are used
        // only when the data map lacks them.
        val title = remoteMessageExtractor.data["title"] ?: remoteMessageExtractor.title
        val body = remoteMessageExtractor.data["body"] ?: remoteMessageExtractor.body
        // A missing serviceKey becomes an empty string, which is passed to newNotificationBuilder.
        val serviceKey = remoteMessageExtractor.data["serviceKey"] ?: ""
        // Unless both title and body are non-empty, only the log line above is produced.
        if (title != null && title.isNotEmpty() && body != null && body.isNotEmpty()) {
            val notificationBuilder = newNotificationBuilder(serviceKey)
            showNotification(notificationBuilder, title, body)
        }
    }
}
