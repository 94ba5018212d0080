/*
 * Builds the notification for trip monitoring push messages. It checks the required keys, resolves
 * the optional url to an in-app intent through DeeplinkNavigationManager, and wraps that intent,
 * or a StartActivity fallback, in a pending intent. The serviceKey also serves as the notification
 * channel.
 */
package nl.ns.feature.startup.pushmessaging

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import nl.ns.android.activity.start.StartActivity
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import timber.log.Timber

/**
 * Shows a TREINWIJZER (trip monitoring) message on the channel its serviceKey names; a message
 * without title, body or serviceKey shows nothing. Tapping it opens the message's url in the app,
 * or the app itself when the url cannot be opened.
 */
class TripMonitoringRemoteMessageHandler(
    private val context: Context,
    private val deeplinkNavigationManager: DeeplinkNavigationManager,
) : RemoteMessageHandler(NotificationType.TRIP_MONITORING) {

    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        val title = remoteMessageExtractor.data["title"]
        val body = remoteMessageExtractor.data["body"]
        val serviceKey = remoteMessageExtractor.data["serviceKey"]
        // isNullOrEmpty also rejects empty strings, so a key that is present with an empty value
        // still drops the whole message.
        if (title.isNullOrEmpty() || body.isNullOrEmpty() || serviceKey.isNullOrEmpty()) return null
        // The notification falls back to StartActivity both when there is no url and when
        // urlIntent returns null.
        val intent = remoteMessageExtractor.data["url"]?.let(::urlIntent) ?: Intent(context, StartActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        return PushNotification(serviceKey, title, body, pendingIntent)
    }

    private fun urlIntent(url: String): Intent? {
        // runBlocking holds the calling thread until the lookup ends. withTimeoutOrNull gives up
        // after 15 seconds and returns null, so a slow lookup is treated like a url that cannot be
        // opened.
        val intent = runBlocking { withTimeoutOrNull(15.seconds) { deeplinkNavigationManager.getUrlIntent(url) } }
        if (intent == null) Timber.w("TREINWIJZER notification url cannot be opened: '$url'")
        return intent
    }
}
