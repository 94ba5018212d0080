/*
 * Drives a permission request screen by turning user actions and permission checks into one-shot
 * navigation events that the screen observes through navigation. On resume it records a screen
 * view and, if every requested permission is already held, emits a successful close so no prompt
 * is shown. A request click chooses between the system dialog and the app settings page; grant or
 * refusal is then reported back through the matching handlers.
 */
package nl.ns.component.permissions.generic

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.permissions.AnalyticsContent
import nl.ns.component.permissions.PermissionHelperInjectable
import nl.ns.framework.analytics.AnalyticsTracker

class RequestPermissionViewModel(
    private val permissions: Array<String>,
    private val analyticsContent: AnalyticsContent?,
    private val analyticsTracker: AnalyticsTracker,
    private val hasPermission: HasPermission,
    private val permissionHelper: PermissionHelperInjectable
) : ViewModel() {

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: SingleLiveEvent<Navigation>
        get() = navigationEvent

    fun resume() {
        trackScreenView()
        checkPermission()
    }

    fun checkPermission() {
        // all returns true for an empty array, so an empty permission list closes with success
        // immediately.
        if (permissions.all(hasPermission::invoke)) {
            navigationEvent.value = Navigation.Close(hasPermission = true)
        }
    }

    fun onExitClicked() {
        navigationEvent.value = Navigation.Close(hasPermission = false)
    }

    fun onRequestPermissionClicked() {
        navigationEvent.value =
            when {
                // If even one permission can no longer be requested, the whole request goes to app
                // settings instead of the dialog.
                permissions.any { !permissionHelper.isPermissionAvailable(it) } ->
                    Navigation.OpenAppDetailsSettings

                else -> Navigation.RequestPermission
            }
    }

    fun onPermissionGranted() {
        navigationEvent.value = Navigation.Close(hasPermission = true)
    }

    fun onCancelRequestPermissionClicked() {
        showPermissionRequired()
    }

    fun showPermissionRequired() {
        navigationEvent.value = Navigation.PermissionRequired
    }

    fun onPermissionRequiredCancelled() {
        navigationEvent.value = Navigation.Cancel
    }

    fun onPrivacyStatementClicked() {
        navigationEvent.value = Navigation.PrivacyStatement
    }

    private fun trackScreenView() {
        // No screen view is tracked when analytics content or its screen name is null.
        analyticsContent?.screenName?.let { analyticsTracker.trackScreen(it) }
    }

    sealed class Navigation {
        data class Close(val hasPermission: Boolean) : Navigation()
        data object RequestPermission : Navigation()
        data object OpenAppDetailsSettings : Navigation()
        data object PermissionRequired : Navigation()
        data object Cancel : Navigation()
        data object PrivacyStatement : Navigation()
    }
}
