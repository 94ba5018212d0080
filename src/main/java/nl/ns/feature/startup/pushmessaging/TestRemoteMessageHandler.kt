/*
 * Builds the notification for TEST push messages. It picks the title and body keys according to
 * the configured language and attaches an intent that starts StartActivity.
 */
package nl.ns.feature.startup.pushmessaging

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import nl.ns.android.activity.start.StartActivity
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification

/**
 * Shows a TEST message in the configured language (the `_en` keys for English, the plain keys
 * otherwise); a message lacking those keys shows nothing. Tapping it opens the app.
 */
class TestRemoteMessageHandler(
    private val context: Context,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : RemoteMessageHandler(NotificationType.TEST) {

    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        // There is no fallback: with English configured only title_en and body_en are read, so a
        // message that carries only the plain keys shows nothing.
        val suffix = if (getConfiguredLanguage() == Language.EN) "_en" else ""
        val title = remoteMessageExtractor.data["title$suffix"] ?: return null
        val body = remoteMessageExtractor.data["body$suffix"] ?: return null
        // FLAG_CANCEL_CURRENT with request code 0 cancels any matching pending intent made earlier
        // and creates a new one; FLAG_IMMUTABLE stops the receiver from altering the intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, StartActivity::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        return PushNotification(CHANNEL_NAME, title, body, pendingIntent)
    }

    private companion object {
        const val CHANNEL_NAME = "TEST"
    }
}
