package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.WebFlowDestination

/**
 * Navigates to a WebFlowDestination chosen by the caller.
 */
interface WebFlowNavigationManager {

    fun navigateTo(destination: WebFlowDestination)
}
