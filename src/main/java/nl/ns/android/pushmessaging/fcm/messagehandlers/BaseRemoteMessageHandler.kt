/*
 * Holds the notification plumbing shared by the push handlers. It keeps the context and extractor
 * and resolves the NotificationManager once, at construction. It offers a builder prefilled from
 * the message and a method that styles and posts a notification.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import java.util.Random
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import nl.ns.component.common.legacy.ui.R
import nl.ns.nessie.fundamentals.NesColor

abstract class BaseRemoteMessageHandler internal constructor(
    protected val context: Context,
    protected val remoteMessageExtractor: RemoteMessageExtractor
) : RemoteMessageHandler {

    /**
     * Looked up while the object is constructed, so building a handler needs a context that can
     * supply the notification service.
     */
    protected val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The builder posts to the given channel id, and its title and text come from the extractor,
     * which may be null.
     */
    protected fun newNotificationBuilder(channel: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channel)
            .setContentTitle(remoteMessageExtractor.title)
            .setContentText(remoteMessageExtractor.body)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_ns_logo)
    }

    /**
     * Overwrites any title and text already on the builder with the arguments, and shows the body
     * in expanded form.
     */
    protected fun showNotification(
        notificationBuilder: NotificationCompat.Builder,
        title: String,
        body: String
    ) {
        notificationBuilder
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_ns_logo)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setColor(NesColor.blue.toArgb())
                .setWhen(System.currentTimeMillis())

        val notification = notificationBuilder.build()
        // The id is a random value from 0 to 9999998, so each call normally adds a separate
        // notification; a repeated id replaces the earlier one.
        val notificationId = Random().nextInt(9999999)

        notificationManager.notify(notificationId, notification)
    }
}
