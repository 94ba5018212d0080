/*
 * Declares one destination, Journey, which wraps a JourneyInfo, with equality following data-class
 * rules.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.departures.domain.model.JourneyInfo

sealed interface TrainDetailsDestination : Destination {

    data class Journey(val journeyInfo: JourneyInfo) : TrainDetailsDestination
}
