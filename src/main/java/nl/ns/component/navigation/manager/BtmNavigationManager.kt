/*
 * Lets callers open a BtmDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.BtmDestination

interface BtmNavigationManager {

    fun navigateTo(destination: BtmDestination)
}
