/*
 * Lets callers open a TrainRadarDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.TrainRadarDestination

interface TrainRadarNavigationManager {

    fun navigateTo(destination: TrainRadarDestination)
}
