/*
 * Opens trip notification screens and sends an ExtraTripNotificationOptionsSaved result back
 * through a callback, which has its own unregister method.
 */
package nl.ns.component.navigation.manager

import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination
import nl.ns.component.navigation.results.NavigationResult

interface TripNotificationsNavigationManager {

    fun navigateTo(destination: TripNotificationsNavigationDestination)

    /**
     * The fragment may be null, and the callback runs with the saved-options result.
     */
    fun registerForExtraTripNotificationsResult(
        fragment: Fragment?,
        callback: (NavigationResult.ExtraTripNotificationOptionsSaved) -> Unit,
    )

    fun unregisterForExtraTripNotificationsResult()
}
