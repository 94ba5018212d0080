/*
 * One-shot destinations emitted by the view model. Done carries success and, for a mapped
 * registration error, a string resource.
 */
package nl.ns.android.activity.journeynotifications

import androidx.annotation.StringRes

sealed interface Navigation {
    data class Done(
        val didSucceed: Boolean,
        @StringRes
        val errorResId: Int? = null,
    ) : Navigation

    data class NotificationChannelSettings(val channelId: String) : Navigation
    data object AppNotificationSettings : Navigation
    data object Feedback : Navigation
}
