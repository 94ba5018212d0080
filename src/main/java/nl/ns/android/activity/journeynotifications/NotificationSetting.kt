/*
 * One toggle row: notification type, description text resource, and enabled flag.
 */
package nl.ns.android.activity.journeynotifications

import androidx.annotation.StringRes

data class NotificationSetting(
    val type: NotificationType,
    @StringRes
    val descriptionResId: Int,
    val enabled: Boolean,
)
