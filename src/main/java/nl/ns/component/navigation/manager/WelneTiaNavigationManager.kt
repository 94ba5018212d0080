/*
 * Opens WelneTia destinations and returns three kinds of results, a location, onboarding
 * completion and quick-start completion, each through its own register and unregister pair.
 */
package nl.ns.component.navigation.manager

import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.results.NavigationResult

interface WelneTiaNavigationManager {

    /**
     * fragment defaults to null, so callers may leave it out.
     */
    fun registerForWelneTiaLocationResult(
        fragment: Fragment? = null,
        callback: (NavigationResult.WelneTiaLocation) -> Unit,
    )

    /**
     * Unlike the other two registrations, fragment has no default here.
     */
    fun registerForSharedModalityOnboardingResult(
        fragment: Fragment?,
        callback: (NavigationResult.IsOnboardingCompleted) -> Unit,
    )

    /**
     * Pairs with registerForWelneTiaLocationResult.
     */
    fun unregisterForWelneTiaLocationResult()

    fun unregisterForSharedModalityOnboardingResult()

    fun navigateTo(destination: WelneTiaDestination)

    /**
     * This has the same shape as the location registration: fragment defaults to null.
     */
    fun registerForSharedModalityQuickStartResult(
        fragment: Fragment? = null,
        callback: (NavigationResult.IsQuickStartCompleted) -> Unit,
    )

    fun unregisterForSharedModalityQuickStartResult()
}
