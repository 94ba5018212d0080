/*
 * Lets callers open a TravelPlannerDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.TravelPlannerDestination

interface TravelPlannerNavigationManager {

    fun navigateTo(destination: TravelPlannerDestination)
}
