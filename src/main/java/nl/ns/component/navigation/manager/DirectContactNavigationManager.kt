/*
 * Lets callers open a DirectContactDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.DirectContactDestination

interface DirectContactNavigationManager {

    fun navigateTo(destination: DirectContactDestination)
}
