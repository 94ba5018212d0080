/*
 * Tells whether a notification channel can show notifications by comparing its importance with
 * IMPORTANCE_NONE.
 */
package nl.ns.component.permissions.notifications.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class IsNotificationChannelEnabled(val context: Context) {
    operator fun invoke(channelId: String): Boolean {
        // A channel that does not exist counts as enabled
        val notificationChannelEnabled = NotificationManagerCompat.from(context)
            .getNotificationChannelCompat(channelId)?.importance

        // Only an importance of exactly IMPORTANCE_NONE gives false; every other importance level
        // gives true.
        return notificationChannelEnabled != NotificationManagerCompat.IMPORTANCE_NONE
    }
}
