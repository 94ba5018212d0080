package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import nl.ns.android.feedbackKto.ui.FeedbackKtoActivity
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import nl.ns.ehijr.domain.KtoPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class KtoFeedbackRemoteMessageHandler(
    context: Context,
    remoteMessageExtractor: RemoteMessageExtractor
) : BaseRemoteMessageHandler(context, remoteMessageExtractor), KoinComponent {
    private val preferences: KtoPreferences by inject()

    private fun createFeedbackPendingIntent(callbackToken: String?): PendingIntent {
        val intent = Intent(context, FeedbackKtoActivity::class.java)
        intent.putExtra("TRIGGER", "push")
        intent.putExtra("CALLBACK_TOKEN", callbackToken)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent
    }

    override fun handleRemoteMessage() {
        val title = remoteMessageExtractor.data["title"]
        val body = remoteMessageExtractor.data["body"]
        val callbackToken = remoteMessageExtractor.data["callbackToken"]
        val unreadMessages = remoteMessageExtractor.data["unreadMessages"]

        title?.length?.let { titleLength ->
            if (titleLength > 0) {
                body?.length?.let { bodyLength ->
                    if (bodyLength > 0) {
                        val builder = newNotificationBuilder("KTOFEEDBACK")
                        builder.setContentIntent(createFeedbackPendingIntent(callbackToken))
                        showNotification(builder, title, body)
                    }
                }
            }
        }

        unreadMessages?.let {
            preferences.setUnreadMessages(it.toLongOrNull())
        }
    }
}
