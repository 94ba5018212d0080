/*
 * Drives a screen explaining that permissions are required, turning user actions and resume checks
 * into one-shot Navigation events for the hosting view to act on. On each resume it tracks a
 * screen view when a screen name is present, then closes with success if every permission is
 * already held.
 */
package nl.ns.component.permissions.generic

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.permissions.AnalyticsContent
import nl.ns.component.permissions.PermissionHelperInjectable
import nl.ns.framework.analytics.AnalyticsTracker

class PermissionRequiredViewModel(
    private val permissions: Array<String>,
    private val analyticsContent: AnalyticsContent?,
    private val hasPermission: HasPermission,
    private val analyticsTracker: AnalyticsTracker,
    private val permissionHelper: PermissionHelperInjectable
) : ViewModel() {

    val navigation: SingleLiveEvent<Navigation>
        get() = _navigation

    private val _navigation = SingleLiveEvent<Navigation>()

    fun onCancelRequestPermissionClicked() {
        _navigation.value = Navigation.Cancel
    }

    fun onExitClicked() {
        _navigation.value = Navigation.Close(false)
    }

    fun onPermissionGranted() {
        _navigation.value = Navigation.Close(true)
    }

    fun onRequestPermissionClicked() {
        // Settings open only when the helper reports none of the permissions available; an empty
        // array also counts as none, so it goes to settings too.
        val shouldShowRequestOpenAppSettings = permissions.none(permissionHelper::isPermissionAvailable)
        if (shouldShowRequestOpenAppSettings) {
            _navigation.value = Navigation.OpenAppDetailsSettings
        } else {
            _navigation.value = Navigation.RequestPermission
        }
    }

    fun resume() {
        trackScreenView()
        checkPermission()
    }

    private fun trackScreenView() {
        analyticsContent?.let {
            it.screenName?.let { name ->
                analyticsTracker.trackScreen(name)
            }
        }
    }

    private fun checkPermission() {
        // With an empty permissions array all returns true, so the screen closes as granted.
        if (permissions.all(hasPermission::invoke)) {
            _navigation.value = Navigation.Close(true)
        }
    }

    @Suppress("ClassOrdering")
    sealed class Navigation {
        data object Cancel : Navigation()
        data object RequestPermission : Navigation()
        data object OpenAppDetailsSettings : Navigation()
        /**
         * The boolean tells the host whether to report success when it closes.
         */
        data class Close(val hasPermission: Boolean) : Navigation()
    }
}
