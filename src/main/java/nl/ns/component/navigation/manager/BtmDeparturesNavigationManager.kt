/*
 * Lets callers open a BtmDeparturesDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.BtmDeparturesDestination

interface BtmDeparturesNavigationManager {

    fun navigateTo(destination: BtmDeparturesDestination)
}
