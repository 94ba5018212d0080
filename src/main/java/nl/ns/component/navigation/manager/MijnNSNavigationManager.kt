package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.MijnNSDestination

/**
 * Navigates to a MijnNSDestination chosen by the caller.
 */
interface MijnNSNavigationManager {

    fun navigateTo(destination: MijnNSDestination)
}
