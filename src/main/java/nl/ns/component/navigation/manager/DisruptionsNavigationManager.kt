/*
 * Lets callers open a DisruptionsDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.DisruptionsDestination

interface DisruptionsNavigationManager {

    fun navigateTo(destination: DisruptionsDestination)
}
