/*
 * Declares a one-method contract that callers use to navigate to a TaxiDestination.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.TaxiDestination

interface TaxiNavigationManager {
    fun navigateTo(destination: TaxiDestination)
}
