/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and reacts to push
 * token refreshes. For each message, Koin builds a RemoteMessageExtractor around it, the injected
 * factory picks a handler for that extractor, and the handler may return a PushNotification that
 * is built and posted under its own id. When the token is refreshed, the push target is synced
 * first and then a unique background job is queued to send the new token. Koin dependencies are
 * injected lazily on first use.
 */
package nl.ns.android.pushmessaging.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import nl.ns.component.common.legacy.ui.R
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandlerFactory
import nl.ns.framework.pushmessaging.model.PushNotification
import nl.ns.framework.pushmessaging.usecase.SyncPushTarget
import nl.ns.nessie.fundamentals.NesColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Handles push notifications sent via Firebase Cloud Messaging. When such a push is received,
 * a notification will be shown based on the received remote message.
 */
class ReisplannerFcmMessagingService : FirebaseMessagingService(), KoinComponent {

    private val syncPushTarget: SyncPushTarget by inject()
    private val handlerFactory: RemoteMessageHandlerFactory by inject()
    /**
     * Resolved lazily, so the system service is looked up only when the first notification is
     * posted.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Nothing is shown if the factory finds no handler or if the handler returns null.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val remoteMessageExtractor: RemoteMessageExtractor = get {
            parametersOf(remoteMessage)
        }
        handlerFactory.create(remoteMessageExtractor)?.let { handler ->
            handler.handleRemoteMessage(remoteMessageExtractor)
                ?.let { notification ->
                    showNotification(notification)
                }
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")
        // runBlocking holds the calling thread until the suspending sync finishes, so the token
        // work is only queued after the sync.
        runBlocking {
            syncPushTarget()
            enqueueTokenUpdate(token)
        }
    }

    private fun enqueueTokenUpdate(token: String) {
        // REPLACE on the fixed name "UpdateRpsToken" cancels any pending update, so only the
        // latest token is sent.
        WorkManager.getInstance(this@ReisplannerFcmMessagingService)
            .beginUniqueWork("UpdateRpsToken", ExistingWorkPolicy.REPLACE, UpdateRpsTokenWorker.createRequest(token))
            .enqueue()
    }

    private fun showNotification(pushNotification: PushNotification) {
        NotificationCompat.Builder(this, pushNotification.channel)
            .setContentTitle(pushNotification.title)
            .setContentText(pushNotification.body)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_ns_logo)
            .setColor(NesColor.blue.toArgb())
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pushNotification.pendingIntent)
            .also { builder ->
                if (pushNotification.useBigTextStyle) {
                    // The expandable big-text style shows the full body rather than a single
                    // collapsed line.
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.body))
                }
            }
            .build()
            .let { notification -> createOrUpdateNotification(pushNotification.id, notification) }
    }

    private fun createOrUpdateNotification(id: Int, notification: Notification) {
        // Posting again with the same id replaces the existing notification instead of adding a
        // new one.
        notificationManager.notify(id, notification)
    }
}
