/*
 * Lets callers open a MoreMenuDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.MoreMenuDestination

interface MoreMenuNavigationManager {

    fun navigateTo(destination: MoreMenuDestination)
}
