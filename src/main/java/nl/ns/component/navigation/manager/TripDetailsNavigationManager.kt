/*
 * Lets callers open a TripDetailsDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.TripDetailsDestination

interface TripDetailsNavigationManager {

    fun navigateTo(destination: TripDetailsDestination)
}
