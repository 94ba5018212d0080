/*
 * Reports whether the app may post notifications at all, by asking NotificationManagerCompat for
 * this context.
 */
package nl.ns.component.permissions.notifications.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class AreAppNotificationsPermissionsEnabled(val context: Context) {
    operator fun invoke(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
