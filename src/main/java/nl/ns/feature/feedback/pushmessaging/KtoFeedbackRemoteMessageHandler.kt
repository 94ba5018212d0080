/*
 * Turns a KTO_FEEDBACK push message into a notification that opens FeedbackKtoActivity with the
 * message's callback token. handleRemoteMessage reads the title, body and token from the data map
 * and records the unread count in KtoPreferences. It builds the pending intent only after
 * confirming the title and body are non-empty.
 */
package nl.ns.feature.feedback.pushmessaging

import android.app.PendingIntent
import android.content.Context
import nl.ns.feature.feedback.kto.ui.FeedbackKtoActivity
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import nl.ns.lib.ehijr.domain.KtoPreferences

class KtoFeedbackRemoteMessageHandler(private val context: Context, private val ktoPreferences: KtoPreferences) :
    RemoteMessageHandler(NotificationType.KTO_FEEDBACK) {
    private fun buildPendingIntent(callbackToken: String?): PendingIntent {
        val intent = FeedbackKtoActivity.getIntent(
            context = context,
            initialLocation = "push",
            callbackToken = callbackToken,
        )

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent
        // before creating the new one, so the newest callback token is the one delivered;
        // FLAG_IMMUTABLE stops receivers from changing it.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        val title = remoteMessageExtractor.data["title"]
        val body = remoteMessageExtractor.data["body"]
        val callbackToken = remoteMessageExtractor.data["callbackToken"]

        // This runs before the title check, so a message without text still updates the count. A
        // non-numeric value such as "abc" stores 0, and an absent key leaves the stored value
        // unchanged.
        remoteMessageExtractor.data["unreadMessages"]?.let { ktoPreferences.unreadMessages = it.toLongOrNull() ?: 0L }

        if (title.isNullOrEmpty() || body.isNullOrEmpty()) {
            return null // Return null if title or body is missing or empty
        }
        val pendingIntent = buildPendingIntent(callbackToken)
        return PushNotification("KTOFEEDBACK", title, body, pendingIntent)
    }
}
