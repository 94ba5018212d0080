package nl.ns.component.permissions.notificationchannel

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.permissions.AnalyticsContent
import nl.ns.component.permissions.notifications.usecase.IsNotificationChannelEnabled
import nl.ns.framework.analytics.AnalyticsTracker

/**
 * [ViewModel] used to manage the ui state and analytics tracking for [EnableNotificationChannelActivity].
 *
 * @param notificationChannelId The id of the notification channel to be enabled.
 * @param analyticsContent [AnalyticsContent] describing the content of the screen.
 * @param analyticsTracker A [AnalyticsTracker] implementation for tracking screen views.
 * @param isNotificationChannelEnabled A instance of [IsNotificationChannelEnabled].
 */
class EnableNotificationChannelViewModel(
    private val notificationChannelId: String,
    private val analyticsContent: AnalyticsContent?,
    private val analyticsTracker: AnalyticsTracker,
    private val isNotificationChannelEnabled: IsNotificationChannelEnabled
) : ViewModel() {

    /**
     * Navigation targets. Close carries whether the channel was found enabled, and only true sets
     * RESULT_OK.
     */
    sealed class Navigation {
        data object NotificationChannelRequired : Navigation()
        data class EnableNotificationChannel(val notificationChannelId: String) : Navigation()
        data class Close(val channelEnabled: Boolean) : Navigation()
        data object Cancel : Navigation()
    }

    /**
     * Emits [Navigation] when user clicks certain elements like CTA buttons.
     */
    val navigation = SingleLiveEvent<Navigation>()

    /**
     * Check if notification channel is enable. This is necessary as user may have navigated outside of this flow
     * and enabled the channel in system settings. This is assured when the activity resumes.
     */
    fun checkNotificationChannel() {
        // Emits nothing while the channel is disabled, so the screen stays open.
        if (isNotificationChannelEnabled(notificationChannelId)) {
            navigation.value = Navigation.Close(true)
        }
    }

    /**
     * User has clicked the button that would enable the notification channel
     */
    fun onEnableNotificationChannelClicked() {
        navigation.value = Navigation.EnableNotificationChannel(notificationChannelId)
    }

    /**
     * User has clicked the button to cancel the enable notification interaction and thus skip the action
     */
    fun onCancelEnableNotificationChannelClicked() {
        // Cancelling does not end the flow. It opens the notification channel required screen
        // first.
        navigation.value = Navigation.NotificationChannelRequired
    }

    /**
     * User has clicked the button to exit the flow.
     */
    fun onExitClicked() {
        navigation.value = Navigation.Close(false)
    }

    /**
     * User has cancelled out of the notification channel required action. This is triggered when the
     * notification channel flow is launched and cancelled out.
     */
    fun onNotificationChannelRequiredCancelled() {
        // Ends the flow with RESULT_CANCELED, unlike onExitClicked, which sets no result.
        navigation.value = Navigation.Cancel
    }

    /**
     * Call to track the screen view
     */
    fun trackScreenView() {
        // Nothing is tracked when there is no analytics content or it has no screen name.
        analyticsContent?.screenName?.also {
            analyticsTracker.trackScreen(it)
        }
    }
}
