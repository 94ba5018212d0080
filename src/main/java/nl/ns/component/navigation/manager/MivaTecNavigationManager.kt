package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.MivaTecDestination

/**
 * Navigates to a MivaTecDestination chosen by the caller.
 */
interface MivaTecNavigationManager {

    fun navigateTo(destination: MivaTecDestination)
}
