/*
 * Lets callers open a StationDeparturesDestination without knowing how the navigation is done.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.StationDeparturesDestination

interface StationDeparturesNavigationManager {

    fun navigateTo(destination: StationDeparturesDestination)
}
