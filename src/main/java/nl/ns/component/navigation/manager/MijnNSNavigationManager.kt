/*
 * Declares navigation to MijnNS destinations and two result callbacks, login success and card
 * added. Each callback registers with a nullable Fragment and has its own argument-free
 * unregister, so the two are managed independently.
 */
package nl.ns.component.navigation.manager

import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.results.NavigationResult

/**
 * Navigates to a MijnNSDestination chosen by the caller.
 */
interface MijnNSNavigationManager {

    fun navigateTo(destination: MijnNSDestination)

    fun registerForLoginResult(
        fragment: Fragment?,
        callback: (NavigationResult.IsLoginSuccessful) -> Unit,
    )

    fun unregisterForLoginResult()

    fun registerForCardAddedResult(
        fragment: Fragment?,
        callback: (NavigationResult.IsCardAdded) -> Unit,
    )

    fun unregisterForCardAddedResult()
}
