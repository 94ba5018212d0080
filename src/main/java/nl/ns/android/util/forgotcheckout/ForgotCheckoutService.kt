/*
 * Foreground service that does no work of its own. Each start command makes sure the notification
 * channel exists, builds a silent ongoing notification and promotes the service to the foreground
 * with it. Callers start and stop it through the intent from getIntent.
 */
package nl.ns.android.util.forgotcheckout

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
import nl.ns.android.util.service.AndroidServicesIds
import nl.ns.nessie.icons.R as IconsR
import nl.ns.spaghetti.R

/**
 * Runs in the foreground while the user is checked in: started on a check-in transaction push and
 * stopped on a check-out, a cancelled check-in or when the forgotten-checkout switch is turned off.
 */
class ForgotCheckoutService : Service() {

    /**
     * Binding is not offered; returning null tells the system there is no binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command; creating a channel that already exists keeps it and only
        // updates its name.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.forgot_checkout_channel_name))
                .build()
        )
        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.forgot_checkout_notification_title))
            .setContentText(getString(R.string.forgot_checkout_notification_text))
            .setSmallIcon(IconsR.drawable.ic_nes_logo_ns_logo)
            .setOngoing(true)
            .setSilent(true)
            .build()
        // Before Android Q foreground service types do not exist, so 0 is passed there instead of
        // the location type.
        ServiceCompat.startForeground(
            this,
            AndroidServicesIds.FORGOT_CHECKOUT_SERVICE,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
        )
        // Not sticky: if the process is killed, the system does not restart the service, so it
        // runs again only after a new start.
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "RPS"

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, ForgotCheckoutService::class.java)
    }
}
