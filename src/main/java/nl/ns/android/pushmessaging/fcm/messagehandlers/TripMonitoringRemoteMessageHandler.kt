/*
 * Shows trip-monitoring push notifications whose tap target comes from an optional deeplink url.
 * handleRemoteMessage needs a non-empty title, body and serviceKey, and serviceKey is handed to
 * newNotificationBuilder. When a url is present, the injected UrlToIntentConverter turns it into
 * an Intent. If that yields nothing, the notification opens StartActivity instead.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import nl.ns.android.activity.remote.UrlToIntentConverter
import nl.ns.android.activity.start.StartActivity
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

@StabilityInferred(parameters = 0)
class TripMonitoringRemoteMessageHandler(
    context: Context,
    remoteMessageExtractor: RemoteMessageExtractor,
) : BaseRemoteMessageHandler(context, remoteMessageExtractor), KoinComponent {
    private val urlToIntentConverter: UrlToIntentConverter by inject()

    override fun handleRemoteMessage() {
        val title = remoteMessageExtractor.data["title"]
        val body = remoteMessageExtractor.data["body"]
        val serviceKey = remoteMessageExtractor.data["serviceKey"]
        val url = remoteMessageExtractor.data["url"]
        // All three fields must be non-null and non-empty; a message that lacks any of them is
        // dropped without logging.
        if (title != null && title.isNotEmpty() && body != null && body.isNotEmpty() && serviceKey != null && serviceKey.isNotEmpty()) {
            val notificationBuilder = newNotificationBuilder(serviceKey)
            // A missing url and a failed conversion both end with the StartActivity intent,
            // because createDeeplinkPendingIntent returns null on failure.
            val pendingIntent = url?.let(::createDeeplinkPendingIntent) ?: createStartActivityPendingIntent()
            notificationBuilder.setContentIntent(pendingIntent)
            showNotification(notificationBuilder, title, body)
        }
    }

    private fun createDeeplinkPendingIntent(url: String): PendingIntent? {
        // runBlocking blocks the calling thread while the suspending converter runs, for at most
        // 15 seconds. If that time runs out, withTimeoutOrNull yields null.
        val urlIntent =
            runBlocking {
                withTimeoutOrNull(15.seconds) {
                    urlToIntentConverter.getUrlIntent(context, url, false)
                }
            }

        // Covers both a timeout and a converter that produced no intent; the url and an exception
        // are logged as warnings.
        if (urlIntent == null) {
            Timber.w("Url from TREINWIJZER notification: '$url'")
            Timber.w(IllegalArgumentException("TREINWIJZER notification deeplink url cannot be handled by UrlToIntentConverter!"))
            return null
        }

        return PendingIntent.getActivity(
            context,
            0,
            urlIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun createStartActivityPendingIntent(): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, StartActivity::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
}
