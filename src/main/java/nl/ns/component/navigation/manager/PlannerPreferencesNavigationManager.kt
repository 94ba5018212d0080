/*
 * Opens planner preference screens and returns a TravelPrefsChanged result through a registered
 * callback, which can be removed again with unregister.
 */
package nl.ns.component.navigation.manager

import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.component.navigation.results.NavigationResult

interface PlannerPreferencesNavigationManager {

    /**
     * The fragment may be null, and the callback receives the change result.
     */
    fun registerForTravelPreferencesResult(
        fragment: Fragment?,
        callback: (NavigationResult.TravelPrefsChanged) -> Unit,
    )

    fun unregisterForTravelPreferencesResult()

    fun navigateTo(destination: PlannerPreferencesDestination)
}
