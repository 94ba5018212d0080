/*
 * Lets callers open a DeveloperOptionsDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.DeveloperOptionsDestination

interface DeveloperOptionsNavigationManager {

    fun navigateTo(destination: DeveloperOptionsDestination)
}
