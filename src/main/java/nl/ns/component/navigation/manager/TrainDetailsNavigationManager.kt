/*
 * Lets callers open a TrainDetailsDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.TrainDetailsDestination

interface TrainDetailsNavigationManager {

    fun navigateTo(destination: TrainDetailsDestination)
}
