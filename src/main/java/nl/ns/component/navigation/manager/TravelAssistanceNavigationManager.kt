/*
 * Lets callers open a TravelAssistanceDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.TravelAssistanceDestination

interface TravelAssistanceNavigationManager {

    fun navigateTo(destination: TravelAssistanceDestination)
}
