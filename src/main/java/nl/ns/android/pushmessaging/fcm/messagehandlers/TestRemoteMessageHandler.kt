/*
 * Shows a test push notification in the user's configured language and opens StartActivity when it
 * is tapped. The title and body come from the _en keys when the configured language is English and
 * from the plain keys otherwise. The notification is then built and shown through the base class's
 * newNotificationBuilder and showNotification.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import nl.ns.android.activity.start.StartActivity
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class TestRemoteMessageHandler(
    context: Context,
    remoteMessageExtractor: RemoteMessageExtractor,
) : BaseRemoteMessageHandler(context, remoteMessageExtractor), KoinComponent {
    /**
     * Lazily injected from Koin and invoked as a function to read the current language.
     */
    private val configuredLanguage: GetConfiguredLanguage by inject()

    override fun handleRemoteMessage() {
        val messageData = remoteMessageExtractor.data
        val (title, body) =
            if (configuredLanguage() == Language.EN) {
                // The !! operators make a payload that lacks either key throw a
                // NullPointerException out of this method, since nothing here catches it.
                Pair(messageData["title_en"]!!, messageData["body_en"]!!)
            } else {
                Pair(messageData["title"]!!, messageData["body"]!!)
            }

        val notificationBuilder = newNotificationBuilder(CHANNEL_NAME)
        val mainActivityIntent = Intent(context, StartActivity::class.java)
        val mainActivityContentIntent =
            PendingIntent.getActivity(
                context,
                0,
                mainActivityIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        notificationBuilder.setContentIntent(mainActivityContentIntent)
        showNotification(notificationBuilder, title, body)
    }

    companion object {
        /**
         * Passed to newNotificationBuilder for every test notification, whatever the payload
         * contains.
         */
        private const val CHANNEL_NAME = "TEST"
    }
}
