/*
 * Turns screen events into one-off Navigation values posted to a SingleLiveEvent for the activity
 * to act on. resume tracks the screen and may close it on its own. The click handlers map enable,
 * cancel and exit to their Navigation cases, and each one overwrites the previous value.
 */
package nl.ns.component.permissions.notificationchannel

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.permissions.AnalyticsContent
import nl.ns.component.permissions.notifications.usecase.IsNotificationChannelEnabled
import nl.ns.framework.analytics.AnalyticsTracker

/**
 * [ViewModel] of [NotificationChannelRequiredActivity], shown after the user declined to enable the
 * notification channel.
 *
 * @param notificationChannelId The id of the notification channel that is required.
 * @param analyticsContent [AnalyticsContent] describing the content of the screen.
 * @param analyticsTracker A [AnalyticsTracker] implementation for tracking screen views.
 * @param isNotificationChannelEnabled A instance of [IsNotificationChannelEnabled].
 */
class NotificationChannelRequiredViewModel(
    private val notificationChannelId: String,
    private val analyticsContent: AnalyticsContent?,
    private val analyticsTracker: AnalyticsTracker,
    private val isNotificationChannelEnabled: IsNotificationChannelEnabled
) : ViewModel() {

    sealed class Navigation {
        data class EnableNotificationChannel(val notificationChannelId: String) : Navigation()
        /**
         * channelEnabled is true only when resume found the channel enabled, and the exit button
         * always sends false.
         */
        data class Close(val channelEnabled: Boolean) : Navigation()
        data object Cancel : Navigation()
    }

    val navigation = SingleLiveEvent<Navigation>()

    /**
     * Tracks the screen and closes it when the channel was enabled in the system settings meanwhile.
     */
    fun resume() {
        // Tracking runs on every resume. It is skipped when there is no analytics content or no
        // screen name.
        analyticsContent?.screenName?.also {
            analyticsTracker.trackScreen(it)
        }
        // If the channel was enabled while the screen was away, the screen closes with true the
        // next time it resumes.
        if (isNotificationChannelEnabled(notificationChannelId)) {
            navigation.value = Navigation.Close(true)
        }
    }

    fun onEnableNotificationChannelClicked() {
        // The event carries the channel id, so the receiver knows which channel to enable.
        navigation.value = Navigation.EnableNotificationChannel(notificationChannelId)
    }

    fun onCancelEnableNotificationChannelClicked() {
        navigation.value = Navigation.Cancel
    }

    fun onExitClicked() {
        navigation.value = Navigation.Close(false)
    }
}
