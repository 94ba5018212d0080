/*
 * Delivers push messages to the app and reports its notifications, called by StartRunner on every
 * pass after settling. run() first reports or drops the notifications, then reads the token the
 * app stored, takes that token's messages from Messaging and sends each as an ordered RECEIVE
 * broadcast to the receivers that the manifest names, registering each receiver class at run time
 * the first time one is needed. The registered and told sets live as long as the object, so a
 * receiver class is registered once and a notification object is printed once. The Notifications
 * shadow makes areNotificationsEnabled follow the POST_NOTIFICATIONS grant.
 */
package start

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import backend.Messaging
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID

/**
 * The phone's Google Play services for the app's push messages: each message that the backend stand-in's messaging
 * service holds for this install's token (the one that the Play services stand-in gave the app) is handed to the app as
 * Play services hand it, the broadcast `com.google.android.c2dm.intent.RECEIVE` that firebase-messaging's
 * FirebaseInstanceIdReceiver takes and passes on to the app's FirebaseMessagingService. The notifications that the app
 * posts are told with their channel, title and the activity that tapping one opens; while the app may not post
 * notifications (POST_NOTIFICATIONS not granted), the system drops them, as a phone does, and [Notifications] tells
 * the app so.
 */
object PlayServices {
    private const val RECEIVE = "com.google.android.c2dm.intent.RECEIVE"
    private const val SEND_PERMISSION = "com.google.android.c2dm.permission.SEND"
    /**
     * Names of the receiver classes already registered; HashSet.add returning false keeps a class
     * from being registered twice.
     */
    private val registered = HashSet<String>()
    /**
     * Identity, not equality: the same Notification object is told once, while a new object posted
     * again is told again.
     */
    private val told: MutableSet<Notification> = Collections.newSetFromMap(IdentityHashMap())

    /** Hands over the messages sent to this install and tells the new notifications; whether a message was handed over. */
    fun run(app: Context): Boolean {
        // Runs before the token check, so notifications are reported even when no messages can be
        // fetched.
        tellNotifications(app)
        // Without a stored token no message is delivered and false is returned.
        val token = app.getSharedPreferences("play_services_instance_id", Context.MODE_PRIVATE).getString("token", null) ?: return false
        val messages = Messaging.take(token)
        // getIdentifier gives 0 for an absent resource, which leaves the sender, and so the from
        // extra, null.
        val sender = app.resources.getIdentifier("gcm_defaultSenderId", "string", app.packageName).takeIf { it != 0 }?.let(app::getString)
        messages.forEach { data ->
            val intent = Intent(RECEIVE).setPackage(app.packageName)
                .putExtra("google.message_id", UUID.randomUUID().toString()).putExtra("from", sender)
            // Each entry of the message becomes an extra of the intent, next to the fresh message
            // id and the sender.
            data.forEach(intent::putExtra)
            // The receivers that the manifest names for the broadcast, which only a sender holding the permission reaches.
            val receivers = app.packageManager.queryBroadcastReceivers(intent, 0).map { it.activityInfo.name }
            // Only classes not registered before pass the filter; each is built through its
            // no-argument constructor.
            receivers.filter(registered::add).forEach {
                val receiver = Class.forName(it).getDeclaredConstructor().newInstance() as BroadcastReceiver
                // Registered with the RECEIVE filter and with SEND_PERMISSION as the permission a
                // broadcaster must hold.
                app.registerReceiver(receiver, IntentFilter(RECEIVE), SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
            }
            // Sent as an ordered broadcast under SEND_PERMISSION.
            app.sendOrderedBroadcast(intent, SEND_PERMISSION)
            println("  play services: handed a push message (${data["serviceKey"]}) to ${receivers.joinToString().ifEmpty { "no receiver" }}")
        }
        // True only when a message went out, so StartRunner settles again before anything else.
        return messages.isNotEmpty()
    }

    private fun tellNotifications(app: Context) {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Without the permission every active notification is cancelled by its tag and id and
        // reported as dropped, and none is told.
        if (app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            manager.activeNotifications.forEach {
                manager.cancel(it.tag, it.id)
                println("  the system dropped a notification on channel ${it.notification.channelId}: the app may not post notifications")
            }
            return
        }
        // Only notifications not told before pass the filter.
        manager.activeNotifications.map { it.notification }.filter(told::add).forEach {
            val title = it.extras.getCharSequence(Notification.EXTRA_TITLE)
            // The activity that a tap opens is read from the intent saved in the PendingIntent's
            // shadow; no content intent, or one without a component, leaves it out.
            val opens = it.contentIntent?.let { intent -> shadowOf(intent).savedIntent?.component?.className }
            println("  notification on channel ${it.channelId}: \"$title\"" + opens?.let { "; tapping it opens $it" }.orEmpty())
        }
    }

    /**
     * The phone's notification manager, which answers whether the app's notifications are enabled as Android 13 and
     * later do for an app that targets them: not until POST_NOTIFICATIONS is granted.
     */
    @Implements(NotificationManager::class)
    class Notifications : ShadowNotificationManager() {
        /**
         * Installed as a shadow in StartRunner's Config, so every areNotificationsEnabled call of
         * the app answers from the current grant.
         */
        @Implementation
        override fun areNotificationsEnabled() = RuntimeEnvironment.getApplication()
            .checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
}
