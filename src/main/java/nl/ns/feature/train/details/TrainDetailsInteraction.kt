/*
 * TrainDetailsViewModel implements these callbacks. A chosen leg leads to that station's details,
 * and a crowding report is turned into a report navigation.
 */
package nl.ns.feature.train.details

import nl.ns.core.travelplanner.domain.model.JourneyLeg

/**
 * Callbacks of the train details screen: choosing a leg of the journey and reporting the crowding
 * in the train towards the given destination.
 */
interface TrainDetailsInteraction {
    fun onJourneyLegSelect(leg: JourneyLeg)

    /**
     * destinationUic is the code that CrowdReportingState.Available holds.
     */
    fun onReportCrowding(destinationUic: String)
}
