/*
 * Lets callers open a SpaghettiDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.SpaghettiDestination

interface SpaghettiNavigationManager {

    fun navigateTo(destination: SpaghettiDestination)
}
