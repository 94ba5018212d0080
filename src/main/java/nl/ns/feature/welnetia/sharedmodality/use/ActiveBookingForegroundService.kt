/*
 * Keeps an ongoing, silent notification up for an active booking by running as a started
 * foreground service. Callers use the companion's showMessage, which packs a title, a subtitle and
 * a back-stack flag into an Intent and starts the service. Each onStartCommand makes sure the
 * channel exists, builds a notification that opens ActiveBookingActivity when tapped, and promotes
 * the service to the foreground. Calling showMessage again while the service runs delivers a new
 * Intent and replaces the notification's text, and stopService ends the service.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import nl.ns.component.common.extensions.createPendingIntentWithBackStack
import nl.ns.component.common.extensions.createPendingIntentWithExistingBackStack
import nl.ns.nessie.icons.R

class ActiveBookingForegroundService : Service() {
    /**
     * Creating a channel that already exists with the same id does not add a second one, so
     * running this on every start command does no harm; it must run before the notification is
     * posted, because on API 26 and later a notification on a missing channel is not shown.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannelCompat
            .Builder(
                CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT,
            ).setName(CHANNEL_NAME)
            .build()
        NotificationManagerCompat.from(this).apply {
            createNotificationChannel(channel)
        }
    }

    /**
     * Only the started mode is supported, so binding throws instead of returning null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        throw NotImplementedError("Cannot not bind to this service")
    }

    /**
     * From Android 14 a foreground service has to pass a type, so special use is given there;
     * older versions get 0, meaning no type.
     */
    private fun foregroundServiceType(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        } else {
            0
        }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int,
    ): Int {
        createNotificationChannel()
        val title = intent.getStringExtra(INTENT_EXTRA_TITLE)
        val subtitle = intent.getStringExtra(INTENT_EXTRA_SUBTITLE)
        // Missing extras give a null title and subtitle and false for the flag, which picks the
        // createPendingIntentWithBackStack branch.
        val hasBackStack = intent.getBooleanExtra(INTENT_EXTRA_HAS_BACKSTACK, false)

        val pendingIntent =
            Intent(
                this,
                ActiveBookingActivity::class.java,
            ).let { intent ->
                if (hasBackStack) {
                    intent.createPendingIntentWithExistingBackStack(this)
                } else {
                    intent.createPendingIntentWithBackStack(this)
                }
            }

        // Ongoing keeps the user from swiping it away, and silent stops each repost from
        // showMessage from making a sound.
        val notification: Notification =
            NotificationCompat
                .Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setOngoing(true)
                .setSilent(true)
                .setSmallIcon(R.drawable.ic_nes_logo_ns_logo)
                .setContentIntent(pendingIntent)
                .build()

        // This must follow startForegroundService quickly or the system stops the app; the fixed
        // notification id 12 means every start command updates the same notification rather than
        // adding one.
        ServiceCompat.startForeground(this, 12, notification, foregroundServiceType())
        // If the process is killed the system does not recreate the service, so no notification
        // comes back until showMessage is called again.
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "active_booking_foreground_channel_id"
        private const val CHANNEL_NAME = "active ride"
        private const val INTENT_EXTRA_TITLE = "intent_extra_title"
        private const val INTENT_EXTRA_SUBTITLE = "intent_extra_subtitle"
        private const val INTENT_EXTRA_HAS_BACKSTACK = "intent_extra_has_backStack"

        fun showMessage(
            context: Context,
            hasBackStack: Boolean,
            title: String,
            subtitle: String,
        ) {
            val intent = Intent(context, ActiveBookingForegroundService::class.java)
            intent.putExtra(INTENT_EXTRA_TITLE, title)
            intent.putExtra(INTENT_EXTRA_SUBTITLE, subtitle)
            intent.putExtra(INTENT_EXTRA_HAS_BACKSTACK, hasBackStack)
            // This uses startForegroundService on API 26 and later, which obliges the service to
            // call startForeground; onStartCommand does that.
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * Stopping the service also removes its foreground notification.
         */
        fun stopService(context: Context) {
            context.stopService(Intent(context, ActiveBookingForegroundService::class.java))
        }
    }
}
